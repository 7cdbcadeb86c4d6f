/*
 * Runnable that redraws both count views as the committed counter plus the pending amount, saves
 * only the committed count to preferences, and plays one of two sounds when the activity's sound
 * flag is on.
 */
package com.seltavio.situps;

import com.seltavio.situps.utils.SettingsPrefs;

final class CountUpdateRunnable implements Runnable {
    final Now2Activity activity;

    CountUpdateRunnable(Now2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countText.setText(String.valueOf(activity.counter.getCount()
                + activity.pendingCount));
        activity.totalText.setText(activity.countText.getText()
                .toString());
        // The pending amount is shown but not persisted; only counter.getCount() is written.
        SettingsPrefs.setSavedCount(activity,
                activity.counter.getCount());
        if (activity.soundOn) {
            // Every tenth count plays a different sound.
            if (this.activity.counter.getCount() % 10 != 0) {
                // Sound 1 plays for counts such as 7 or 23; sound 0 plays at 10, 20 and also at 0,
                // since 0 % 10 is 0.
                SoundPlayer.getInstance(
                        activity.getApplicationContext()).play(
                        1, 1.0F);
            } else {
                SoundPlayer.getInstance(
                        activity.getApplicationContext()).play(
                        0, 1.0F);
            }
        }
    }
}
