package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

final class RestDoneListener implements View.OnClickListener {
    final RestActivity activity;

    RestDoneListener(RestActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Disabling the view first stops a second tap from starting the next set again.
        view.setClickable(false);
        RestActivity.clearFinishing(activity);
        Intent intent = new Intent(activity, DoActivity.class);
        // setFlags replaces any flags already set on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
