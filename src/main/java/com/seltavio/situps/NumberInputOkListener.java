/*
 * Positive-button handler that passes the picker's value to the dialog's callback, then cancels
 * the dialog.
 */
package com.seltavio.situps;

import android.content.DialogInterface;

final class NumberInputOkListener implements DialogInterface.OnClickListener {
    final NumberInputDialog dialog;

    NumberInputOkListener(final NumberInputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // commitInput is called before getCurrent, so whatever it applies to the picker is in the
        // reported value.
        this.dialog.picker.commitInput();
        this.dialog.listener.onValuePicked(this.dialog.picker.getCurrent());
        dialogInterface.cancel();
    }
}
