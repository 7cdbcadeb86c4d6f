/*
 * Closes the workout popup through the activity's hidePopup when its view is clicked.
 */
package com.seltavio.situps;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
	final WorkoutActivity activity;

	CloseClickListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hidePopup();
	}
}
