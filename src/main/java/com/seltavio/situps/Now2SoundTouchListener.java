/*
 * Changes the sound button's background while it is pressed, choosing the image from
 * Now2Activity.soundOn. Now2SoundToggleListener flips that flag only when the click fires, after
 * the finger has lifted.
 */
package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class Now2SoundTouchListener implements
    View.OnTouchListener {
  final Now2Activity activity;

  Now2SoundTouchListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // On DOWN, shows the pressed image for the current state. On UP, it already shows the opposite
    // state, ahead of the toggle done by the click that follows.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (activity.soundOn) {
          this.activity.soundButton
              .setBackgroundResource(R.drawable.button_soundonon);
          break;
        }
        this.activity.soundButton
            .setBackgroundResource(R.drawable.button_soundoffon);
        break;
      // UP arrives before the click, so soundOn still holds the old state here: with sound on, the
      // sound-off image is shown.
      case MotionEvent.ACTION_UP:
        // Touch actions other than DOWN and UP match no case and leave the image as it is.
        if (activity.soundOn) {
          this.activity.soundButton
              .setBackgroundResource(R.drawable.button_soundoff);
          break;
        }
        this.activity.soundButton
            .setBackgroundResource(R.drawable.button_soundon);
        break;
    }
    // Returning false lets the view go on handling the touch and fire its click.
    return false;
  }
}
