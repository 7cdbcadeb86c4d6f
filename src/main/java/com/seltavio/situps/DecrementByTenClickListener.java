/*
 * Removes ten from the total shown on the Now2Activity screen, where the total is the stored
 * counter plus pendingCount. Pending reps are used up first and the rest comes from the stored
 * counter, floored at zero. After that the three labels are refreshed and the stored counter is
 * saved.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class DecrementByTenClickListener implements View.OnClickListener {
    final Now2Activity activity;

    DecrementByTenClickListener(final Now2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A click does nothing when the total is already zero or less.
        if(this.activity.counter.getCount() + this.activity.pendingCount > 0) {
            if(this.activity.pendingCount >= 10) {
                this.activity.pendingCount -= 10;
                this.activity.popupSeekBar.setProgress(this.activity.pendingCount);
            } else if(this.activity.pendingCount > 0 && this.activity.pendingCount < 10) {
                // take the rest of the ten from the stored count, never below zero
                if(this.activity.counter.getCount() - (10 - this.activity.pendingCount) > 0) {
                    // Example: pending 4 and stored 20 gives 20 - (10 - 4) = 14 stored, then
                    // pending is set to 0, so the total drops from 24 to 14.
                    this.activity.counter.setCount(this.activity.counter.getCount() - (10 - this.activity.pendingCount));
                } else {
                    this.activity.counter.setCount(0);
                }

                this.activity.pendingCount = 0;
                this.activity.popupSeekBar.setProgress(this.activity.pendingCount);
            } else if(this.activity.pendingCount <= 0) {
                // A stored count of ten or less drops straight to zero, so this step never leaves
                // it negative.
                if(this.activity.counter.getCount() > 10) {
                    this.activity.counter.setCount(this.activity.counter.getCount() - 10);
                } else {
                    this.activity.counter.setCount(0);
                }
            }

            this.activity.countText.setText(String.valueOf(this.activity.counter.getCount() + this.activity.pendingCount));
            this.activity.popupCount.setText(this.activity.countText.getText().toString());
            this.activity.totalText.setText(this.activity.countText.getText().toString());
            // pendingCount is not part of the saved value.
            SettingsPrefs.setSavedCount(this.activity, this.activity.counter.getCount());
        }

    }
}
