package com.seltavio.situps;

import android.view.View;

/**
 * Any click opens the popup through the activity.
 */
final class ActivityCallClickListener implements View.OnClickListener {
	final WorkoutActivity activity;

	ActivityCallClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showPopup();
	}
}
