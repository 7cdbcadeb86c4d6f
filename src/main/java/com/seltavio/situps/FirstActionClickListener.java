package com.seltavio.situps;

import android.view.View;

final class FirstActionClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	FirstActionClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the first-item dialog through the activity.
	 */
	public void onClick(View v) {
		activity.firstItemDialog();
	}
}
