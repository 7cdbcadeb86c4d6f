/*
 * Keeps the WorkoutActivity it serves and forwards each click to that activity's showPopup.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * Any click opens the popup through the activity.
 */
final class WorkoutArrowClickListener implements View.OnClickListener {
	final WorkoutActivity activity;

	WorkoutArrowClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showPopup();
	}
}
