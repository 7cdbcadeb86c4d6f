/*
 * OK button of MainActivity's first-run tip dialog.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

/**
 * Closes the first-run tip for good.
 */
final class DialogOkListener implements android.view.View.OnClickListener {
	final MainActivity activity;
	private final AlertDialog dialog;

	DialogOkListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// The stored preference change is what makes the closing permanent; dismiss only hides
		// this one dialog.
		SettingsPrefs.clearFirstGoogleFit(activity);
		dialog.dismiss();
	}
}
