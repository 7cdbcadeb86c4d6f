/*
 * Click handler that dismisses the AlertDialog handed to its constructor and changes no count,
 * level or preference.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

final class CloseDialogListener implements
    View.OnClickListener {
  final Now2Activity activity;
  private final AlertDialog dialog;

  CloseDialogListener(Now2Activity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
