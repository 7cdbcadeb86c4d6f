/*
 * Cancel handler for a DoActivity dialog: the click dismisses the dialog it was built with.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

/**
 * A click only dismisses the dialog and changes no state.
 */
final class AbortCancelListener implements View.OnClickListener {
    final DoActivity activity;

    /**
     * The dialog is held so that the click can close it.
     */
    private final AlertDialog dialog;

    AbortCancelListener(DoActivity activity, AlertDialog dialog) {
    this.activity = activity;

    this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
    this.dialog.dismiss();
    }
}
