/*
 * Refreshes the total, record gap and record views from the counter and the pending count, and
 * saves the counter's count. When sound is on, it plays one of two sounds chosen by the counter's
 * count.
 */
package com.seltavio.situps;

import com.seltavio.situps.utils.SettingsPrefs;

final class UpdateDisplayRunnable implements Runnable {
	final WorkoutActivity activity;

	UpdateDisplayRunnable(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.countView.setText(String.valueOf(activity.counter.getCount() + activity.tempCount));
		// This never sets newRecord to false; it only sets it to true once the gap reaches zero or
		// below.
		if (SettingsPrefs.getRecord(activity) - activity.counter.getCount() - activity.tempCount > 0) {
			activity.gapView.setText(String.valueOf(SettingsPrefs.getRecord(activity)
					- activity.counter.getCount() - activity.tempCount));
			activity.recordView.setText(String.valueOf(SettingsPrefs.getRecord(activity)));
		} else {
			activity.gapView.setText("0");
			activity.recordView.setText(String.valueOf(activity.counter.getCount() + activity.tempCount));
			activity.newRecord = true;
		}
		SettingsPrefs.setSavedCount(activity, activity.counter.getCount());
		if (activity.soundOn) {
			// every tenth count plays a different sound
			if (activity.counter.getCount() % 10 != 0) {
				// Counts 9 and 11 play sound 1, while counts 0, 10 and 20 play sound 0.
				SoundPlayer.getInstance(activity.getApplicationContext()).play(1, 1.0F);
			} else {
				SoundPlayer.getInstance(activity.getApplicationContext()).play(0, 1.0F);
			}
		}
	}
}
