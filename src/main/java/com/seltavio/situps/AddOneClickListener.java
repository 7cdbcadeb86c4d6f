/*
 * Adds one to the pending count while it is below the seek bar's maximum. It then refreshes the
 * shown total, the record gap and newRecord, and stores the counter's count in settings.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class AddOneClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	AddOneClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// At the maximum the click does nothing: there is no display update and no save.
		if (activity.tempCount < activity.seekBar.getMax()) {
			activity.tempCount++;
			activity.seekBar.setProgress(activity.tempCount);
			activity.countView.setText("" + (activity.counter.getCount() + activity.tempCount));
			activity.popupCountView.setText(activity.countView.getText().toString());
			// A total equal to the record counts as a new record, because only a positive gap
			// keeps newRecord false.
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
