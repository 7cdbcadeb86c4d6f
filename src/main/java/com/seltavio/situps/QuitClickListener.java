/*
 * Keeps the DoActivity it was built with and ignores which view was clicked, so one instance can
 * serve several views.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * A click only calls showExitDialog on the activity.
 */
final class QuitClickListener implements View.OnClickListener {
    final DoActivity activity;

    QuitClickListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    this.activity.showExitDialog();
    }
}
