package com.seltavio.situps;

import android.view.View;

/**
 * A click only calls finishSet on the activity.
 */
final class ControlClickListener implements View.OnClickListener {
    final DoActivity activity;

    ControlClickListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    DoActivity.finishSet(activity);
    }
}
