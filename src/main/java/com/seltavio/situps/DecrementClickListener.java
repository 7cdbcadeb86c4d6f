/*
 * Removes one from the displayed total, taking it from pendingCount when that is positive and
 * otherwise from the stored counter. It then refreshes the three labels and saves the stored
 * counter.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class DecrementClickListener implements View.OnClickListener {
    final Now2Activity activity;

    DecrementClickListener(final Now2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The guard keeps a click from pushing the total below zero.
        if(this.activity.counter.getCount() + this.activity.pendingCount > 0) {
            if(this.activity.pendingCount > 0) {
                --this.activity.pendingCount;
                this.activity.popupSeekBar.setProgress(this.activity.pendingCount);
            } else {
                // Here pendingCount is at most zero, so the guard implies the stored count is at
                // least one and stays at zero or above.
                this.activity.counter.setCount(this.activity.counter.getCount() - 1);
            }

            this.activity.countText.setText(String.valueOf(this.activity.counter.getCount() + this.activity.pendingCount));
            this.activity.popupCount.setText(this.activity.countText.getText().toString());
            this.activity.totalText.setText(this.activity.countText.getText().toString());
            SettingsPrefs.setSavedCount(this.activity, this.activity.counter.getCount());
        }

    }
}
