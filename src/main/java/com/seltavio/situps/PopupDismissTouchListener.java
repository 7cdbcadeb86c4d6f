/*
 * Closes the workout popup when a touch is released to the left of the popup title's left edge,
 * and it consumes every touch event it receives.
 */
package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class PopupDismissTouchListener implements android.view.View.OnTouchListener {
	final WorkoutActivity activity;

	PopupDismissTouchListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {

		int left = activity.popupView.findViewById(R.id.popup_title).getLeft();
		int x = (int) event.getX();

		// a touch released left of the popup title closes the popup
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (x < left) {
				activity.hidePopup();
			}
		}
		// Returning true claims the gesture from ACTION_DOWN onward, so the later ACTION_UP
		// reaches this listener.
		return true;
	}
}
