/*
 * Click handler that raises the pending amount by 50 and keeps the seek bar, all three count views
 * and the session count in step with it. Near the bar's maximum it adds only the gap that is left.
 */
package com.seltavio.situps;

import android.view.View;

final class IncreaseClickListener implements
    View.OnClickListener {
  final Now2Activity activity;

  IncreaseClickListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // With max 200, pending 120 becomes 170. At pending 160 the strict check fails and the else
    // branch runs.
    if (activity.pendingCount + 50 < activity.popupSeekBar.getMax()) {
      activity.pendingCount += 50;
      activity.popupSeekBar.setProgress(activity.pendingCount);
      activity.countText.setText(String.valueOf(activity.counter.getCount() + activity.pendingCount));
      activity.popupCount.setText(activity.countText.getText().toString());
      activity.totalText.setText(activity.countText.getText().toString());
      activity.sessionCount += 50;
    } else {
      // This tops up to the maximum by adding max minus current progress: progress 160 with max
      // 200 adds 40, and the session count grows by the same 40.
      activity.pendingCount += activity.popupSeekBar.getMax()
              - activity.popupSeekBar.getProgress();
      activity.sessionCount += activity.popupSeekBar.getMax()
              - activity.popupSeekBar.getProgress();
      activity.popupSeekBar.setProgress(activity.pendingCount);
      activity.countText.setText(String.valueOf(activity.counter.getCount() + activity.pendingCount));
      activity.popupCount.setText(activity.countText.getText().toString());
      activity.totalText.setText(activity.countText.getText().toString());
    }
  }
}
