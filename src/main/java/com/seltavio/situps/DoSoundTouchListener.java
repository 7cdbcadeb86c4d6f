/*
 * Touch handler that swaps the sound button's background images for DoActivity; it reads soundOn
 * but never changes it, and leaves that to DoSoundToggleListener's click.
 */
package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class DoSoundTouchListener implements View.OnTouchListener {
    final DoActivity activity;

    DoSoundTouchListener(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
    // Down shows the pressed image of the current state, and up shows the opposite state's image.
    switch (event.getAction()) {
      // ACTION_MOVE, ACTION_CANCEL and other actions match no case and leave the current image in
      // place.
      case MotionEvent.ACTION_DOWN:
        if (this.activity.soundOn)
            this.activity.soundButton.setBackgroundResource(R.drawable.button_soundonon);
        else {
            this.activity.soundButton.setBackgroundResource(R.drawable.button_soundoffon);
        }
        break;
      // On release the image already shows the state the click is about to switch to, because
      // onTouch runs before the click handler flips soundOn.
      case MotionEvent.ACTION_UP:
        if (this.activity.soundOn)
            this.activity.soundButton.setBackgroundResource(R.drawable.button_soundoff);
        else
            this.activity.soundButton.setBackgroundResource(R.drawable.button_soundon);
    }
    // Returning false leaves the touch unconsumed, so click handling still runs.
    return false;
    }
}
