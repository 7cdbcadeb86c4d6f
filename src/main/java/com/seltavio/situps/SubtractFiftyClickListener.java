/*
 * Takes fifty off the shown total, first from the pending count and then from the counter's count,
 * and never goes below zero. It then refreshes both count views, the record gap and newRecord, and
 * saves the counter's count.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class SubtractFiftyClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	SubtractFiftyClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// When the total is already zero the click does nothing.
		if (activity.counter.getCount() + activity.tempCount > 0) {

			if (activity.tempCount >= 50) {
				activity.tempCount = activity.tempCount - 50;
				activity.seekBar.setProgress(activity.tempCount);
			} else {
				// Pending 20: the other 30 comes off the counter, so a counter of 100 becomes 70,
				// while a counter of 25 drops to 0. Pending then resets to 0.
				if (activity.tempCount > 0 && activity.tempCount < 50) {

					if (activity.counter.getCount() - (50 - activity.tempCount) > 0) {
						activity.counter.setCount(activity.counter.getCount() - (50 - activity.tempCount));
					} else {
						activity.counter.setCount(0);
					}

					activity.tempCount = 0;
					activity.seekBar.setProgress(activity.tempCount);
				} else {
					// With no pending count, a counter of 50 or less is set to 0 rather than going
					// negative.
					if (activity.tempCount <= 0) {
						if (activity.counter.getCount() > 50) {
							activity.counter.setCount(activity.counter.getCount() - 50);
						} else {
							activity.counter.setCount(0);
						}
					}
				}
			}

			activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.popupCountView.setText(activity.countView.getText().toString());
			// A total matching the record exactly shows gap 0 and keeps newRecord false.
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
