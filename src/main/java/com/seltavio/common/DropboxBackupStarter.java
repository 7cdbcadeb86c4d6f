package com.seltavio.common;

final class DropboxBackupStarter implements Runnable {
    final BackupManager backupManager;

    DropboxBackupStarter(BackupManager manager) {
        this.backupManager = manager;
    }

    @Override
    public final void run() {
        this.backupManager.getDropbox().startBackup();
        // Message 0 is sent only after startBackup returns.
        this.backupManager.handler.sendEmptyMessage(0);
    }
}
