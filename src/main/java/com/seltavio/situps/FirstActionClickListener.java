package com.seltavio.situps;

import android.view.View;

final class FirstActionClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	FirstActionClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Completes the workout: saves it and opens the result.
	 */
	public void onClick(View v) {
		WorkoutActivity.completeWorkout(activity);
	}
}
