/*
 * Home-screen click handler that finishes MainActivity and opens WorkoutActivity in its place, so
 * going back does not land on home.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

final class WorkoutClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	WorkoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, WorkoutActivity.class);
		activity.finish();
		activity.startActivity(intent);
	}
}
