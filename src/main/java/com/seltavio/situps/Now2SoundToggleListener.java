/*
 * Keeps the stored sound setting and Now2Activity.soundOn in step on each click.
 * Now2SoundTouchListener reads the same flag on the same tap, before this click flips it.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class Now2SoundToggleListener implements
    View.OnClickListener {
  final Now2Activity activity;

  Now2SoundToggleListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Flips the sound on or off, writing the preference before the in-memory flag.
    if (activity.soundOn) {
      SettingsPrefs.setSoundOn(activity, false);
      activity.soundOn = false;
      return;
    }
    SettingsPrefs.setSoundOn(activity, true);
    activity.soundOn = true;
  }
}
