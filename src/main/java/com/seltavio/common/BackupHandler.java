/*
 * Runs on the main looper so that BackupManager's worker threads can post their outcomes there;
 * each message may show a toast and then always closes the progress dialog.
 */
package com.seltavio.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Ends BackupManager's attempts on the main thread: 0 = Dropbox unlinked, 1/2 = local backup
 * succeeded/failed, 3/4 = local restore succeeded/failed. Each closes the progress dialog.
 */
final class BackupHandler extends Handler {
    final BackupManager backupManager;

    BackupHandler(BackupManager manager) {
        // With the main looper, worker threads can send messages here while the toasts and dialog
        // work stay on the UI thread.
        super(Looper.getMainLooper());
        this.backupManager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 0 and any unknown code show no toast but still reach the dismissal below.
        switch (msg.what) {
            case 1:
                Toast.makeText(backupManager.context, R.string.BackupSucceed, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(backupManager.context, R.string.backupfailed, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(backupManager.context, R.string.restoresucceed, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(backupManager.context, R.string.restorefailed, Toast.LENGTH_SHORT).show();
                break;
        }
        // Runs for every message, so every attempt ends with the progress dialog closed.
        backupManager.dismissProgress();
    }
}
