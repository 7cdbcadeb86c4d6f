/*
 * Keeps the Now2Activity it was built with and passes every click on to that activity's showPopup,
 * whatever view was clicked.
 */
package com.seltavio.situps;

import android.view.View;

final class Now2ArrowClickListener implements
    View.OnClickListener {
  final Now2Activity activity;

  Now2ArrowClickListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Opens the popup on any click of this view.
    activity.showPopup();
  }
}
