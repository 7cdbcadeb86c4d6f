/*
 * Positive button of the reminder prompt: closes the dialog, finishes the current screen and opens
 * ReminderSettings.
 */
package com.seltavio.situps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * Opens the reminder settings.
 */
final class AlarmYesListener implements android.view.View.OnClickListener {
	final Activity activity;
	private final AlertDialog dialog;

	AlarmYesListener(Activity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// Because this screen finishes first, leaving ReminderSettings does not land back on it.
		activity.finish();
		activity.startActivity(new Intent(activity, ReminderSettings.class));
	}
}
