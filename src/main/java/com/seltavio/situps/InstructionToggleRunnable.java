/*
 * Flips the activity's isCounting flag and shows one of the two instruction drawables to match,
 * then reposts animateRunnable one second later. StopAndDismissClickListener removes that runnable
 * from the handler.
 */
package com.seltavio.situps;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class InstructionToggleRunnable implements Runnable {
	final WorkoutActivity activity;

	InstructionToggleRunnable(WorkoutActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.isCounting = !activity.isCounting;

		if (activity.isCounting) {
			activity.dialogImage.setBackgroundResource(R.drawable.instructions2);
		} else {
			activity.dialogImage.setBackgroundResource(R.drawable.instructions);
		}

		activity.handler.postDelayed(activity.animateRunnable, 1000L);
	}
}
