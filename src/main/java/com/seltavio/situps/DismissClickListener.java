package com.seltavio.situps;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final BackupDialog dialog;

	DismissClickListener(BackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Asks to confirm the Dropbox log-out, then closes the dialog.
	 */
	public void onClick(View v) {
		BackupDialog.showLogoutDialog(dialog);
		dialog.dismiss();
	}
}
