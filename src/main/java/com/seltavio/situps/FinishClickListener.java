/*
 * Finish button of DoActivity; it hands the click straight to goNext, so every way out of the last
 * set runs through one method.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * A click calls goNext, the same call CountdownHandler makes after the last set.
 */
final class FinishClickListener implements View.OnClickListener {
    final DoActivity activity;

    FinishClickListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    this.activity.goNext();
    }
}
