/*
 * Clears the first-run setting, stops the instruction animation and dismisses the dialog.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class StopAndDismissClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;
	private final AlertDialog dialog;

	StopAndDismissClickListener(WorkoutActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		SettingsPrefs.clearFirst(activity);
		// Removing animateRunnable stops its one-second reposting from going on after the dialog
		// closes.
		activity.handler.removeCallbacks(activity.animateRunnable);
		dialog.dismiss();
	}
}
