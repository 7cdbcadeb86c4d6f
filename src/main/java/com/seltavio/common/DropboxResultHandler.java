/*
 * Reacts to Dropbox backup and restore outcomes for a BackupManager. Every callback shows a toast
 * and dismisses the progress display, and a success also records its time in SettingsPrefs.
 */
package com.seltavio.common;

import android.util.Log;
import android.widget.Toast;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class DropboxResultHandler implements DropboxListener {
	final BackupManager backupManager;

	DropboxResultHandler(BackupManager manager) {
		this.backupManager = manager;
	}

	@Override
	public final void onBackupSucceeded() {
		// The local backup directory is removed once the upload has succeeded, before the time is
		// recorded.
		BackupManager.deleteRecursively(backupManager.getBackupDir());

		Log.d("BACKUP","backup to dropbox succeed");
		SettingsPrefs.setDropboxLastBackupTime(backupManager.context, System.currentTimeMillis());
		Toast.makeText(backupManager.context, R.string.BackupSucceed, Toast.LENGTH_SHORT).show();
		backupManager.dismissProgress();
	}

	@Override
	public final void onRestoreSucceeded() {
		// Read before restoreFromZip and written back only on success, so after a successful
		// restore the stored data version is the one in place before the restore.
		int currentDataVersion = SettingsPrefs.getDataVersion(backupManager.context);
		boolean success = backupManager.restoreFromZip(backupManager.getBackupDir());
		if (success) {
			Log.d("Restore","restore from dropbox succeed");
			SettingsPrefs.setDataVersion(backupManager.context, currentDataVersion);
			SettingsPrefs.setDropboxLastRestoreTime(backupManager.context, System.currentTimeMillis());
			Toast.makeText(backupManager.context, R.string.restoresucceed, Toast.LENGTH_SHORT).show();
		} else {
			// A failed unzip shows the failure toast and records no restore time.
			Toast.makeText(backupManager.context, R.string.restorefailed, Toast.LENGTH_SHORT).show();
		}
		backupManager.dismissProgress();
	}

	@Override
	public final void onBackupFailed() {
		Log.d("BACKUP","backup failed");
		Toast.makeText(backupManager.context, R.string.backupfailed, Toast.LENGTH_SHORT).show();
		backupManager.dismissProgress();
	}

	@Override
	public final void onRestoreFailed() {
		Log.d("Restore","restore failed");
		Toast.makeText(backupManager.context, R.string.restorefailed, Toast.LENGTH_SHORT).show();
		backupManager.dismissProgress();
	}
}
