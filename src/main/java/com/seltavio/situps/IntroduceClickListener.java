/*
 * Click handler that closes the dialog and records the shown total. It then raises the stored
 * level by one, resets the saved count and switches to IntroduceActivity.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class IntroduceClickListener implements
    View.OnClickListener {
  final Now2Activity activity;
  private final AlertDialog dialog;

  IntroduceClickListener(Now2Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    Intent intent = new Intent(this.activity, IntroduceActivity.class);

    // The recorded amount includes the pending part: a counter of 100 with 50 pending records 150.
    this.activity.recordProgress(this.activity.counter.getCount() + this.activity.pendingCount);

    int level = SettingsPrefs.getLevel(this.activity, 0) + 1;
    SettingsPrefs.setLevel(this.activity, level);
    SettingsPrefs.setSavedCount(this.activity, 0);
    this.activity.finish();
    this.activity.startActivity(intent);
  }
}
