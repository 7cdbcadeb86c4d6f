/*
 * Logs a Setting/BackupItem/Local analytics event, starts the SD-card backup through the dialog's
 * backupManager and then closes the backup dialog.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.AnalyticsTracker;

final class LocalBackupClickListener implements android.view.View.OnClickListener {
	final BackupDialog dialog;

	LocalBackupClickListener(BackupDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		AnalyticsTracker.sendEvent(dialog.getContext(), "Setting", "BackupItem", "Local", 0L);
		dialog.backupManager.backupToSdCard();
		dialog.dismiss();
	}
}
