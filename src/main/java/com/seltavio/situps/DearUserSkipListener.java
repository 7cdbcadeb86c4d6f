/*
 * Skip button of the same MainActivity prompt; it only dismisses the dialog and opens nothing.
 */
package com.seltavio.situps;

import android.content.DialogInterface;

final class DearUserSkipListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DearUserSkipListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
