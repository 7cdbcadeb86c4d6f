/*
 * Home-screen click handler. It reads the stored level and the latest training row's target, picks
 * NowActivity, TestActivity or PlanActivity from them, and replaces the home screen with that
 * screen.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

/**
 * Enters the training: the first level test while no level is stored, the next level's test once
 * the plan has reached a level beyond the tested one (as ExitActivity shows it full), else the plan.
 */
final class TrainingClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	TrainingClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Stays 0 when no training row exists.
		int position = 0;
		SitUpsDatabase.getInstance();
		WorkoutRecord record = SitUpsDatabase.getLastRecordOfType(activity, RecordType.TRAINING);
		if (record != null)
			position = record.getTarget();
		Intent intent;
		// Example for the test branch: a level of 2 with target 7 gives 7 / 3 = 2, and 2 <= 2
		// opens the test; a target of 5 gives 1 and opens the plan.
		if (SettingsPrefs.getLevel(activity, 0) == 0)
			intent = new Intent(activity, NowActivity.class);
		else if (SettingsPrefs.getLevel(activity, 1) <= position / 3)
			intent = new Intent(activity, TestActivity.class);
		else
			intent = new Intent(activity, PlanActivity.class);
		// Finishing before the start keeps home off the back stack.
		activity.finish();
		activity.startActivity(intent);
	}
}
