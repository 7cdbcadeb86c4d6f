/*
 * Negative-button handler for NumberInputDialog. It cancels the dialog without reading the picker,
 * so this path passes no value to the callback.
 */
package com.seltavio.situps;

import android.content.DialogInterface;

final class NumberInputCancelListener implements DialogInterface.OnClickListener {
    final NumberInputDialog dialog;

    NumberInputCancelListener(final NumberInputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
