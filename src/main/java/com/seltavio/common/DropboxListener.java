/*
 * Callbacks for the outcome of a Dropbox backup or restore.
 */
package com.seltavio.common;

public abstract interface DropboxListener {
	public abstract void onBackupSucceeded();
	public abstract void onRestoreSucceeded();
	public abstract void onBackupFailed();
	public abstract void onRestoreFailed();
}
