/*
 * Takes one off the shown total, from the pending count when it has any and otherwise from the
 * counter. It then refreshes the count views, the record gap and newRecord, and saves the
 * counter's count.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class SubtractOneClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	SubtractOneClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Requiring a positive total keeps the counter decrement in the else branch from going
		// below zero when tempCount is 0.
		if (activity.counter.getCount() + activity.tempCount > 0) {
			if (activity.tempCount > 0) {
				activity.tempCount--;
				activity.seekBar.setProgress(activity.tempCount);
			} else {
				activity.counter.setCount(activity.counter.getCount() - 1);
			}
			activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.popupCountView.setText(activity.countView.getText().toString());
			// Only a positive gap keeps newRecord false, so taking the total back down to the
			// record still marks it as new.
			if ((SettingsPrefs.getRecord(activity)) - activity.counter.getCount() - activity.tempCount > 0) {
				activity.gapView.setText(""
						+ ((SettingsPrefs.getRecord(activity)) - activity.counter.getCount() - activity.tempCount));
				activity.recordView.setText("" + SettingsPrefs.getRecord(activity));
				activity.newRecord = false;
			} else {
				activity.gapView.setText("0");
				activity.recordView.setText("" + (activity.counter.getCount() + activity.tempCount));
				activity.newRecord = true;
			}

			SettingsPrefs.setSavedCount(activity, activity.counter.getCount());
		}
	}
}
