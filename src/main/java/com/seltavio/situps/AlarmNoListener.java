/*
 * Negative button of the reminder prompt: closes the dialog and the current screen, then opens
 * ChartActivity.
 */
package com.seltavio.situps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * Declines the reminder and goes on to the record chart.
 */
final class AlarmNoListener implements android.view.View.OnClickListener {
	final Activity activity;
	private final AlertDialog dialog;

	AlarmNoListener(Activity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// finish comes before startActivity, so pressing back in the chart does not return to this
		// screen.
		activity.finish();
		activity.startActivity(new Intent(activity, ChartActivity.class));
	}
}
