/*
 * Continue button of DoActivity; finishSet is static, so the activity is passed to it as an
 * argument.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * A click only calls finishSet on the activity.
 */
final class ContinueClickListener implements View.OnClickListener {
    final DoActivity activity;

    ContinueClickListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    DoActivity.finishSet(activity);
    }
}
