/*
 * Sound button click handler for DoActivity: flips sound by writing the opposite of
 * activity.soundOn to SettingsPrefs and then to the field.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

/**
 * The preference and the soundOn field are always changed together, so they stay in step.
 */
final class DoSoundToggleListener implements View.OnClickListener {
    final DoActivity activity;

    DoSoundToggleListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    // The new state is chosen from the field, not from the stored preference.
    if (activity.soundOn) {
      SettingsPrefs.setSoundOn(activity, false);
      this.activity.soundOn = false;
    }
    else {
      SettingsPrefs.setSoundOn(activity, true);
      this.activity.soundOn = true;
    }
    }
}
