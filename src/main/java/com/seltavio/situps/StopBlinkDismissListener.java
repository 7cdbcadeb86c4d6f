/*
 * Click handler that stops the blinking instruction image by removing its pending callback, then
 * closes the dialog.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

final class StopBlinkDismissListener implements
    View.OnClickListener {
  final Now2Activity activity;
  private final AlertDialog dialog;

  StopBlinkDismissListener(Now2Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Removing the callback ends the reposting loop, so the image stops changing once the dialog
    // is gone.
    this.activity.imageHandler.removeCallbacks(
        this.activity.imageRunnable);
    this.dialog.dismiss();
  }
}
