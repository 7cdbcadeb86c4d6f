/*
 * Click handler that flips WorkoutActivity.soundOn and writes the new value to SettingsPrefs.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

/**
 * Turns the workout's sound on or off, together with the stored preference.
 */
final class SoundClickListener implements View.OnClickListener {
	final WorkoutActivity activity;

	SoundClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.soundOn = !activity.soundOn;
		// Stores the value after the flip, so the preference always matches the field.
		SettingsPrefs.setSoundOn(activity, activity.soundOn);
	}
}
