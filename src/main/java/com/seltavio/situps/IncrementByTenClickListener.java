/*
 * Adds up to ten pending reps on the Now2Activity screen, capped at the seek bar maximum, and adds
 * the same amount to sessionCount. It refreshes the seek bar and the three count labels, but
 * unlike the one-step listeners it does not save the stored count.
 */
package com.seltavio.situps;

import android.view.View;

final class IncrementByTenClickListener implements View.OnClickListener {
    final Now2Activity activity;

    IncrementByTenClickListener(final Now2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The test is strictly less-than, so a step that would land exactly on the maximum goes
        // through the clamping branch.
        if(this.activity.pendingCount + 10 < this.activity.popupSeekBar.getMax()) {
            this.activity.pendingCount += 10;
            this.activity.popupSeekBar.setProgress(this.activity.pendingCount);
            this.activity.countText.setText(String.valueOf(this.activity.counter.getCount() + this.activity.pendingCount));
            this.activity.popupCount.setText(this.activity.countText.getText().toString());
            this.activity.totalText.setText(this.activity.countText.getText().toString());
            this.activity.sessionCount += 10;
        } else {
            // clamp to the seek bar's maximum
            this.activity.pendingCount += this.activity.popupSeekBar.getMax() - this.activity.popupSeekBar.getProgress();
            // Progress is read before it is updated, so this adds the same amount as pendingCount
            // got: with max 100 and progress 95 both grow by 5.
            this.activity.sessionCount += this.activity.popupSeekBar.getMax() - this.activity.popupSeekBar.getProgress();
            this.activity.popupSeekBar.setProgress(this.activity.pendingCount);
            this.activity.countText.setText(String.valueOf(this.activity.counter.getCount() + this.activity.pendingCount));
            this.activity.popupCount.setText(this.activity.countText.getText().toString());
            this.activity.totalText.setText(this.activity.countText.getText().toString());
        }

    }
}
