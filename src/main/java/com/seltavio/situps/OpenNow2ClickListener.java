/*
 * Click handler on NowActivity that starts Now2Activity and then finishes NowActivity, so Back
 * from the new screen does not return to it.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

final class OpenNow2ClickListener implements View.OnClickListener {
    final NowActivity activity;

    OpenNow2ClickListener(final NowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.activity, Now2Activity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
