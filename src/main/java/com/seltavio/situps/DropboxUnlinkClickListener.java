/*
 * Handles a dialog button by unlinking Dropbox through the backup dialog's backupManager and then
 * reporting a "dropbox unlink" screen view.
 */
package com.seltavio.situps;

import android.content.DialogInterface;

import com.seltavio.common.AnalyticsTracker;

final class DropboxUnlinkClickListener implements DialogInterface.OnClickListener {
	final BackupDialog dialog;

	DropboxUnlinkClickListener(BackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The DialogInterface and which arguments are ignored; this.dialog is the BackupDialog field.
	 */
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.backupManager.unlinkDropbox();
		AnalyticsTracker.sendScreenView(this.dialog.getContext(), "dropbox unlink");
	}
}
