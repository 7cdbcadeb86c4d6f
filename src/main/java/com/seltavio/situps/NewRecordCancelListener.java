/*
 * A click only dismisses the dialog given to the constructor. The stored activity plays no part in
 * the click.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.view.View;

final class NewRecordCancelListener implements android.view.View.OnClickListener {
	final StatisticActivity activity;
	private final AlertDialog dialog;

	NewRecordCancelListener(StatisticActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
