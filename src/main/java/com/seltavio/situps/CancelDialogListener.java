/*
 * Click handler that only dismisses the AlertDialog passed to its constructor, leaving the
 * activity and its counts untouched.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener implements
    View.OnClickListener {
  final Now2Activity activity;
  private final AlertDialog dialog;

  CancelDialogListener(Now2Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
