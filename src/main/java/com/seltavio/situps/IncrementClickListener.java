/*
 * Click handler for the one-rep increase on the Now2Activity screen. It updates the seek bar, the
 * count label, the popup label and the total label together, then saves the stored counter.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

/**
 * Adds one pending rep, and one to sessionCount. The pending count is capped at the seek bar's maximum.
 */
final class IncrementClickListener implements View.OnClickListener {
    final Now2Activity activity;

    IncrementClickListener(final Now2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // At the maximum a click does nothing, so sessionCount only grows when pendingCount does.
        if(this.activity.pendingCount < this.activity.popupSeekBar.getMax()) {
            ++this.activity.pendingCount;
            ++this.activity.sessionCount;
            this.activity.popupSeekBar.setProgress(this.activity.pendingCount);
            this.activity.countText.setText(String.valueOf(this.activity.counter.getCount() + this.activity.pendingCount));
            this.activity.popupCount.setText(this.activity.countText.getText().toString());
            this.activity.totalText.setText(this.activity.countText.getText().toString());
            // pendingCount is not part of the saved value.
            SettingsPrefs.setSavedCount(this.activity, this.activity.counter.getCount());
        }

    }
}
