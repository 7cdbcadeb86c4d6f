/*
 * Handles the confirm button of an abort dialog: it saves the partial result, closes the dialog,
 * sets the set number and the saved count to 0 in both the activity and SettingsPrefs, then
 * finishes DoActivity and opens TaskActivity with the Abort extra set to true.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class AbortConfirmListener implements View.OnClickListener {
    final DoActivity activity;

    private final AlertDialog dialog;

    AbortConfirmListener(DoActivity activity, AlertDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DoActivity.savePartialRecord(activity);
        dialog.dismiss();
        Intent intent = new Intent(activity, TaskActivity.class);
        intent.putExtra("Abort", true);
        this.activity.currentSet = 0;
        SettingsPrefs.setRepeat(activity, this.activity.currentSet);
        SettingsPrefs.setSavedCount(activity, 0);
        this.activity.finish();
        activity.startActivity(intent);

    }
}
