/*
 * Arrow button handler for DoActivity that opens the menu which DismissMenuClickListener closes;
 * it keeps no menu state of its own.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * A click only calls showMenu on the activity.
 */
final class DoArrowClickListener implements View.OnClickListener {
    final DoActivity activity;

    DoArrowClickListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    this.activity.showMenu();
    }
}
