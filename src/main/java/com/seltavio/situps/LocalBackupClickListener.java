package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.AnalyticsTracker;

final class LocalBackupClickListener implements View.OnClickListener {
	final BackupDialog dialog;

	LocalBackupClickListener(BackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Logs the local choice, starts the local backup, then closes the backup dialog.
	 */
	public void onClick(View v) {
		AnalyticsTracker.sendEvent(dialog.getContext(), "Setting", "BackupItem", "Local", 0L);
		dialog.dropboxSession.backupToSdCard();
		dialog.dismiss();
	}
}
