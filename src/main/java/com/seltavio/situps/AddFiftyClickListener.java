/*
 * Raises the pending count (tempCount) by fifty, or only up to the seek bar's maximum, and moves
 * the bar to match. It then refreshes the shown total, the gap to the stored record and the
 * newRecord flag.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class AddFiftyClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	AddFiftyClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// With max 100, tempCount 40 becomes 90, while tempCount 60 takes the else branch.
		if (activity.tempCount + 50 < activity.seekBar.getMax()) {
			activity.tempCount = activity.tempCount + 50;
			activity.seekBar.setProgress(activity.tempCount);
			activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.popupCountView.setText(activity.countView.getText().toString());
		} else {
			activity.tempCount += activity.seekBar.getMax() - activity.seekBar.getProgress();
			activity.seekBar.setProgress(activity.tempCount);
			activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.popupCountView.setText(activity.countView.getText().toString());
		}

		// Record 120, counter 30, tempCount 90: the gap is 0, so the total 120 shows as the record
		// and newRecord is set.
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
	}
}
