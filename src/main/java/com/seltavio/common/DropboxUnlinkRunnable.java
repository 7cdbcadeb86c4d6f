/*
 * Worker-thread log-out: unlinks the Dropbox account through BackupManager, then posts code 0 to
 * BackupManager's handler.
 */
package com.seltavio.common;

final class DropboxUnlinkRunnable implements Runnable {
    final BackupManager backupManager;

    DropboxUnlinkRunnable(BackupManager manager) {
        this.backupManager = manager;
    }

    @Override
    public final void run() {
        this.backupManager.getDropbox().unlinkAccount();
        // Message 0 is sent only after unlinkAccount returns.
        this.backupManager.handler.sendEmptyMessage(0);
    }
}
