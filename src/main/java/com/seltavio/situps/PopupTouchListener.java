package com.seltavio.situps;

import android.view.MotionEvent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class PopupTouchListener implements View.OnTouchListener {
  final DoActivity activity;

  PopupTouchListener(DoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    View popupTitle = this.activity.menuView.findViewById(R.id.popup_title);
    int left = popupTitle.getLeft();
    int x = (int) event.getX();
    // The menu closes only when the finger lifts left of the popup title's left edge.
    if ((event.getAction() == MotionEvent.ACTION_UP) && 
      (x < left))
    {
      this.activity.dismissMenu();
    }
    // Every touch is consumed, whether or not the menu closes.
    return true;
  }
}
