/*
 * Back button handler for LevelAdjustActivity; the click only calls the activity's returnToPlan,
 * so both ways out share one path.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * Returns to the plan without storing the selection, as the back key does.
 */
final class BackClickListener implements View.OnClickListener {
    final LevelAdjustActivity activity;

    BackClickListener(LevelAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.returnToPlan();
    }
}
