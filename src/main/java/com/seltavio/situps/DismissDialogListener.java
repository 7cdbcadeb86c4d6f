/*
 * Closes the AlertDialog it was built with when its view is clicked, and does nothing else.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final OptionsActivity activity;

    private final AlertDialog dialog;

    DismissDialogListener(final OptionsActivity activity, final AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
