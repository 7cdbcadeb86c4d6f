/*
 * Click handler whose only action is opening the activity's finish dialog.
 */
package com.seltavio.situps;

import android.view.View;

final class PrimaryActionListener implements
    View.OnClickListener {
  final Now2Activity activity;

  PrimaryActionListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.showFinishDialog();
  }
}
