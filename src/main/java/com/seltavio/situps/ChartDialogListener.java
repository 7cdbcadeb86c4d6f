/*
 * Closes the chart activity's dialog on click, first calling SettingsPrefs.clearFirstSlide with
 * the activity as context.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class ChartDialogListener implements View.OnClickListener {
    final ChartActivity activity;

  private final AlertDialog dialog;

  ChartDialogListener(ChartActivity activity, AlertDialog dialog) {
    this.activity = activity;

      this.dialog = dialog;
  }

    @Override
    public final void onClick(View v) {
      SettingsPrefs.clearFirstSlide(activity);
    dialog.dismiss();
    }
}
