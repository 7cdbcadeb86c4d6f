/*
 * Clears the first-popup flag through SettingsPrefs, then dismisses the AlertDialog passed in at
 * construction.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class DialogDismissClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;
	/**
	 * The dialog that this button closes, fixed at construction.
	 */
	private final AlertDialog dialog;

	DialogDismissClickListener(WorkoutActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		SettingsPrefs.clearFirstPopup(activity);
		dialog.dismiss();
	}
}
