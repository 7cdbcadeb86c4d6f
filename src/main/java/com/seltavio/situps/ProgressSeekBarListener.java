/*
 * Keeps the pending count equal to the seek bar's progress, both when the user drags the bar and
 * when the add and subtract listeners call setProgress. It then refreshes the total, the record
 * gap and newRecord.
 */
package com.seltavio.situps;

import android.widget.SeekBar;

import com.seltavio.situps.utils.SettingsPrefs;

final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final WorkoutActivity activity;

	ProgressSeekBarListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs whatever fromUser is, so the bar's value always becomes tempCount.
		activity.tempCount = progress;
		activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
		activity.popupCountView.setText(activity.countView.getText().toString());
		// Uses >= 0, so a total exactly equal to the record shows gap 0 but leaves newRecord
		// false.
		if ((SettingsPrefs.getRecord(activity)) - activity.counter.getCount() - activity.tempCount >= 0) {
			activity.gapView.setText(""
					+ ((SettingsPrefs.getRecord(activity)) - activity.counter.getCount() - activity.tempCount));
			activity.recordView.setText("" + SettingsPrefs.getRecord(activity));
			activity.newRecord = false;
		} else {
			activity.gapView.setText("0");
			activity.recordView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.newRecord = true;
		}
	}
}
