/*
 * Click handler for DoActivity that hands the click to dismissMenu, the counterpart of
 * DoArrowClickListener's showMenu.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * A click only calls dismissMenu on the activity.
 */
final class DismissMenuClickListener implements View.OnClickListener {
    final DoActivity activity;

    DismissMenuClickListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    this.activity.dismissMenu();
    }
}
