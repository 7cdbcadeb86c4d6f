/*
 * Confirms a dialog shown in DoActivity: a click calls SettingsPrefs.clearFirstPopup with the
 * activity as context, then dismisses the dialog it was built with.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class DialogConfirmListener implements View.OnClickListener {
    final DoActivity activity;

    private final AlertDialog dialog;

    DialogConfirmListener(DoActivity activity, AlertDialog dialog) {
    this.activity = activity;

    this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
    SettingsPrefs.clearFirstPopup(activity);
    this.dialog.dismiss();
    }
}
