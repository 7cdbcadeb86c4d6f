/*
 * Click handler that closes the dialog, resets the saved count to zero and replaces the current
 * activity. The next screen is NowActivity when the stored level is 0 and MainActivity at any
 * other level.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class DialogNextClickListener implements
    View.OnClickListener {
  final Now2Activity activity;
  private final AlertDialog dialog;

  DialogNextClickListener(Now2Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    if (SettingsPrefs.getLevel(this.activity, 0) == 0) {
      Intent intent = new Intent(this.activity, NowActivity.class);
      // Both paths clear the saved count before the activity finishes, so the next screen starts
      // from zero.
      SettingsPrefs.setSavedCount(this.activity, 0);
      this.activity.finish();
      this.activity.startActivity(intent);
      return;
    }
    Intent intent = new Intent(this.activity, MainActivity.class);
    SettingsPrefs.setSavedCount(this.activity, 0);
    this.activity.finish();
    this.activity.startActivity(intent);
  }
}
