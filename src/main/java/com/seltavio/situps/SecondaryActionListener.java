/*
 * Click handler that does only one thing: it shows the activity's finish dialog.
 */
package com.seltavio.situps;

import android.view.View;

final class SecondaryActionListener implements
    View.OnClickListener {
  final Now2Activity activity;

  SecondaryActionListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.showFinishDialog();
  }
}
