/*
 * Click handler that lowers the shown total by 50. It takes from the pending amount first and then
 * from the committed counter, stops at zero, then refreshes every count view and saves the
 * counter.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class DecreaseClickListener implements
    View.OnClickListener {
  final Now2Activity activity;

  DecreaseClickListener(Now2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // There is nothing to remove when the shown total is already zero or less.
    if (activity.counter.getCount() + activity.pendingCount <= 0) {
      return;
    }
    if (activity.pendingCount >= 50) {
      activity.pendingCount -= 50;
      activity.popupSeekBar.setProgress(activity.pendingCount);
    } else if (activity.pendingCount > 0 && activity.pendingCount < 50) {

      // A pending amount under 50 is used up and the rest comes off the counter: with pending 20
      // and counter 100, the counter becomes 70. If the rest exceeds the counter, the counter
      // becomes 0.
      if (activity.counter.getCount() - (50 - activity.pendingCount) > 0) {
        activity.counter.setCount(activity.counter.getCount()
                - (50 - activity.pendingCount)
        );
      } else {
        activity.counter.setCount(0);
      }

      activity.pendingCount = 0;
      activity.popupSeekBar.setProgress(activity.pendingCount);
    } else if (activity.pendingCount <= 0) {
      if (activity.counter.getCount() > 50) {
        activity.counter.setCount(activity.counter.getCount() - 50);
      } else {
        activity.counter.setCount(0);
      }
    }

    activity.countText.setText(String.valueOf(activity.counter.getCount() + activity.pendingCount));
    activity.popupCount.setText(activity.countText.getText().toString());
    activity.totalText.setText(activity.countText.getText().toString());
    SettingsPrefs.setSavedCount(activity, activity.counter.getCount());
  }
}
