package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class SoundButtonTouchListener2 implements android.view.View.OnTouchListener {
	final WorkoutActivity activity;

	SoundButtonTouchListener2(WorkoutActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Case 0 is ACTION_DOWN and shows the pressed image for the current state. Case 1 is
		// ACTION_UP and shows the image for the opposite state.
		switch (event.getAction()) {
		case 0:
			if (activity.soundOn) {
				activity.soundButton.setBackgroundResource(R.drawable.button_soundonon);
				break;
			}
			activity.soundButton.setBackgroundResource(R.drawable.button_soundoffon);
			break;
		case 1:
			if (activity.soundOn) {
				activity.soundButton.setBackgroundResource(R.drawable.button_soundoff);
			} else {
				activity.soundButton.setBackgroundResource(R.drawable.button_soundon);
			}
			break;
		}
		// Returns false so the event is not consumed and the button's click handling still runs.
		return false;
	}
}
