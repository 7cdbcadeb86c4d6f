/*
 * Touch handler that only swaps the sound button's background image on press and release. The
 * toggle itself is left to the click listener.
 */
package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class WorkoutSoundTouchListener implements android.view.View.OnTouchListener {
	final WorkoutActivity activity;

	WorkoutSoundTouchListener(WorkoutActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Down shows the pressed image for the current state, up the image for the opposite state.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// soundOn is read here before the click flips it, so on release the image shown is for
			// the state the click is about to set.
			if (activity.soundOn) {
				activity.soundButton.setBackgroundResource(R.drawable.button_soundonon);
				break;
			}
			activity.soundButton.setBackgroundResource(R.drawable.button_soundoffon);
			break;
		case MotionEvent.ACTION_UP:
			if (activity.soundOn) {
				activity.soundButton.setBackgroundResource(R.drawable.button_soundoff);
			} else {
				activity.soundButton.setBackgroundResource(R.drawable.button_soundon);
			}
			// Move, cancel and other actions change nothing.
			break;
		}
		// Returns false so the event is not consumed and the button's click handling still runs.
		return false;
	}
}
