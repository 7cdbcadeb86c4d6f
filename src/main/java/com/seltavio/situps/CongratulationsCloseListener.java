/*
 * Closes the congratulations screen by finishing its activity whenever the attached view is
 * clicked.
 */
package com.seltavio.situps;

import android.view.View;

final class CongratulationsCloseListener implements View.OnClickListener {
    final CongratulationsActivity activity;

    CongratulationsCloseListener(CongratulationsActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
