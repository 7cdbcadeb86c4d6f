package com.seltavio.situps;

import android.view.View;

final class SecondActionClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	SecondActionClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does the same as FirstActionClickListener: completes the workout.
	 */
	public void onClick(View v) {
		WorkoutActivity.completeWorkout(activity);
	}
}
