/*
 * Runnable that swaps the dialog image between two instruction drawables once a second. It flips
 * the activity's counting flag and reposts the activity's image runnable.
 */
package com.seltavio.situps;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class InstructionBlinkRunnable implements Runnable {
    final Now2Activity activity;

    InstructionBlinkRunnable(Now2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.counting = !this.activity.counting;
        if (this.activity.counting) {
            this.activity.dialogImage.setBackgroundResource(R.drawable.instructions2);
        } else {
            this.activity.dialogImage.setBackgroundResource(R.drawable.instructions);
        }
        // Posting imageRunnable again after 1000 ms keeps the blinking going until that callback
        // is removed from imageHandler.
        this.activity.imageHandler.postDelayed(this.activity.imageRunnable, 1000L);
    }
}
