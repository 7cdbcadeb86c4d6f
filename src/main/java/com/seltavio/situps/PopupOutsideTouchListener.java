/*
 * Touch handler for the popup that closes it when a touch is released left of the popup title's
 * left edge.
 */
package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class PopupOutsideTouchListener implements
    View.OnTouchListener {
  final Now2Activity activity;

  PopupOutsideTouchListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int left = this.activity.popupView.findViewById(R.id.popup_title).getLeft();
    int x = (int) event.getX();
    // A tap released left of the popup title closes the popup.
    if (event.getAction() == MotionEvent.ACTION_UP && x < left) {
      this.activity.hidePopup();
    }
    // Returning true marks every event as handled, including those that do not close the popup.
    return true;
  }
}
