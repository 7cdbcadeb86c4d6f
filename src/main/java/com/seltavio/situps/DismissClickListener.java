package com.seltavio.situps;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final BackupDialog dialog;

	DismissClickListener(BackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Runs performBackup before closing the dialog.
	 */
	public void onClick(View v) {
		dialog.performBackup();
		dialog.dismiss();
	}
}
