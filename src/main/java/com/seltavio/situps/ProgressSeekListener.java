/*
 * Seek bar listener that makes the bar's progress the pending amount and shows counter plus
 * pending in all three count views. The start and stop of tracking need no action.
 */
package com.seltavio.situps;

import android.widget.SeekBar;

final class ProgressSeekListener implements
    SeekBar.OnSeekBarChangeListener {
  final Now2Activity activity;

  ProgressSeekListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
    // fromUser is not checked, so progress set from code, such as by the increase and decrease
    // buttons, also updates pendingCount.
    activity.pendingCount = progress;
    activity.countText.setText(String
            .valueOf(activity.counter.getCount() + activity.pendingCount));
    activity.popupCount.setText(activity.countText.getText().toString());
    activity.totalText.setText(activity.countText.getText().toString());
  }
}
