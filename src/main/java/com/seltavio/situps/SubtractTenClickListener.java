/*
 * Takes ten off the shown total, first from the pending count and then from the counter's count,
 * and never goes below zero. It then refreshes both count views, the record gap and newRecord, and
 * saves the counter's count.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class SubtractTenClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	SubtractTenClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.counter.getCount() + activity.tempCount > 0) {

			// Pending 25 becomes 15, and the counter is left as it is.
			if (activity.tempCount >= 10) {
				activity.tempCount = activity.tempCount - 10;
				activity.seekBar.setProgress(activity.tempCount);
			} else {
				// Pending 4: the remaining 6 come off the counter, so a counter of 30 becomes 24,
				// while a counter of 5 drops to 0. Pending then resets to 0.
				if (activity.tempCount > 0 && activity.tempCount < 10) {

					if (activity.counter.getCount() - (10 - activity.tempCount) > 0) {
						activity.counter.setCount(activity.counter.getCount() - (10 - activity.tempCount));
					} else {
						activity.counter.setCount(0);
					}

					activity.tempCount = 0;
					activity.seekBar.setProgress(activity.tempCount);
				} else {
					// With no pending count, a counter of 10 or less is set to 0.
					if (activity.tempCount <= 0) {
						if (activity.counter.getCount() > 10) {
							activity.counter.setCount(activity.counter.getCount() - 10);
						} else {
							activity.counter.setCount(0);
						}
					}
				}
			}

			activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.popupCountView.setText(activity.countView.getText().toString());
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

			SettingsPrefs.setSavedCount(activity, activity.counter.getCount());
		}
	}
}
