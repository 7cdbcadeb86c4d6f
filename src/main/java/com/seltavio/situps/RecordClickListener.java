/*
 * Takes any Activity, so the same listener serves more than one screen. It finishes that screen
 * before opening ChartActivity, so the screen is not kept beneath the chart.
 */
package com.seltavio.situps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the record chart from the home screen or the workout's end.
 */
final class RecordClickListener implements android.view.View.OnClickListener {
	final Activity activity;

	RecordClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, ChartActivity.class);
		activity.finish();
		activity.startActivity(intent);
	}
}
