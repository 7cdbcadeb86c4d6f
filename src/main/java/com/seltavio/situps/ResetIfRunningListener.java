package com.seltavio.situps;

import android.view.View;

/**
 * Nothing happens unless ready is set, and clearReady always runs before finishSet.
 */
final class ResetIfRunningListener implements View.OnClickListener {
    final DoActivity activity;

    ResetIfRunningListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    if (this.activity.ready) {
        DoActivity.clearReady(activity);
        DoActivity.finishSet(activity);
    }
    }
}
