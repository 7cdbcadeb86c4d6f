/*
 * Backs up and restores through a linked Dropbox account. upload and download record the local
 * zip, clear attemptEnded and start a worker runnable. The two DbxFile listeners wait until the
 * remote file is cached and latest, then write the backup or have it copied out. Every path,
 * success or exception, closes dbxFile and posts a code to handler. setListener has to be called
 * before results arrive, because handleMessage drops codes while the listener is null.
 */
package com.seltavio.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dropbox.sync.android.DbxAccount;
import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxFile;
import com.dropbox.sync.android.DbxFileStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Links the Dropbox account and moves the backup zip to and from situps.siud in its root. Upload and
 * download run on a worker thread; each ends with exactly one DropboxListener call, made on the main
 * thread through handler.
 */
public final class DropboxManager implements Handler.Callback {
    // Handler codes. The runnables also send MSG_BACKUP_FAILED or MSG_RESTORE_FAILED directly when
    // the account is no longer authorized.
    static final int MSG_BACKUP_SUCCEEDED = 1;
    /**
     * The numbering belongs to this handler only: here 2 is a failed restore, while BackupHandler
     * reads 2 as a failed local backup.
     */
    static final int MSG_RESTORE_FAILED = 2;
    static final int MSG_RESTORE_SUCCEEDED = 3;
    static final int MSG_BACKUP_FAILED = 4;

    private final Context context;
    final DbxAccountManager accountManager;
    /**
     * Uses this class as callback on the main looper, so sendEmptyMessage from a worker or sync
     * thread is delivered to handleMessage on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * In this class only closeFile assigns it, back to null; onRestoreFileReady reads from it, so
     * it must hold the open remote file by then or the copy fails.
     */
    DbxFile dbxFile;
    File backupFile;
    private File restoreFile;
    private DropboxListener listener;
    /**
     * upload and download reset it, and the first code that handleMessage acts on sets it, so any
     * further codes of the same attempt are ignored.
     */
    private boolean attemptEnded;

    // Called once the remote file is cached and latest: the backup is written, the restore read.
    final DbxFile.Listener fileListener = new DbxFile.Listener() {
        @Override
        public void onFileChange(DbxFile file) {
            try {
                DbxFileStatus status = file.getSyncStatus();
                // Listeners fire on every change; until the file is both cached and latest the
                // call does nothing and waits for the next event.
                if (status.isCached && status.isLatest) {
                    // Removing itself first stops a later change event from writing the backup a
                    // second time.
                    file.removeListener(this);
                    file.writeFromExistingFile(backupFile, true);
                    onFileReady(DropboxManager.this);
                }
            } catch (Exception e) {
                // Any exception, including one from the write, ends the backup as failed, and
                // onSyncError still closes the file.
                onSyncError(DropboxManager.this, new SyncException(e, SyncException.ERROR_REST));
            }
        }
    };

    final DbxFile.Listener cacheListener = new DbxFile.Listener() {
        @Override
        public void onFileChange(DbxFile file) {
            try {
                DbxFileStatus status = file.getSyncStatus();
                if (status.isCached && status.isLatest) {
                    file.removeListener(this);
                    onRestoreFileReady(DropboxManager.this);
                }
            } catch (Exception e) {
                onRestoreError(DropboxManager.this, new SyncException(e, SyncException.ERROR_REST));
            }
        }
    };

    public DropboxManager(Context context) {
        this.context = context;
        accountManager = DbxAccountManager.getInstance(context);
    }

    public final void setListener(DropboxListener listener) {
        this.listener = listener;
    }

    public final boolean isLinked() {
        return accountManager.hasLinkedAccount();
    }

    public final String getAccountName() {
        DbxAccount account = accountManager.getLinkedAccount();
        // Null when no account is linked.
        return account == null ? null : account.getUserName();
    }

    /**
     * Starts the sign-in; its result comes back to the activity's onActivityResult with this
     * request code (BackupManager.onDropboxResult).
     */
    public final void linkAccount(int requestCode) {
        // The context must be an Activity here, or the cast throws ClassCastException.
        accountManager.startLink((Activity) context, requestCode);
    }

    public final void upload(File zip) {
        backupFile = zip;
        // Clearing attemptEnded before the thread starts lets the first message of the new attempt
        // through.
        attemptEnded = false;
        new Thread(new DropboxBackupRunnable(this)).start();
    }

    public final void download(File zip) {
        restoreFile = zip;
        attemptEnded = false;
        new Thread(new DropboxRestoreRunnable(this)).start();
    }

    /**
     * Unlinks the account (the log-out). Runs on DropboxUnlinkRunnable's worker thread.
     */
    public final void unlinkAccount() {
        // With no linked account this does nothing, so a second log-out has no effect.
        DbxAccount account = accountManager.getLinkedAccount();
        if (account != null) {
            account.unlink();
        }
    }

    static void onFileReady(DropboxManager manager) {
        Log.d("DropboxSync", "backup file written");
        manager.closeFile();
        manager.handler.sendEmptyMessage(MSG_BACKUP_SUCCEEDED);
    }

    static void onSyncError(DropboxManager manager, SyncException e) {
        Log.w("DropboxSync", "backup failed", e);
        manager.closeFile();
        manager.handler.sendEmptyMessage(MSG_BACKUP_FAILED);
    }

    /** Copies the remote file into the file given to download. */
    static void onRestoreFileReady(DropboxManager manager) {
        // Stays false on any exception, a null dbxFile or a failed read included, so the posted
        // code is MSG_RESTORE_FAILED.
        boolean copied = false;
        try {
            InputStream in = manager.dbxFile.getReadStream();
            OutputStream out = new FileOutputStream(manager.restoreFile);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                copied = true;
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            Log.w("DropboxSync", "reading backup file failed", e);
        }
        // The remote file is closed before the result is posted, whatever the outcome.
        manager.closeFile();
        manager.handler.sendEmptyMessage(copied ? MSG_RESTORE_SUCCEEDED : MSG_RESTORE_FAILED);
    }

    static void onRestoreError(DropboxManager manager, SyncException e) {
        Log.w("DropboxSync", "restore failed", e);
        manager.closeFile();
        manager.handler.sendEmptyMessage(MSG_RESTORE_FAILED);
    }

    private synchronized void closeFile() {
        // Check and clear happen under one lock, so when two threads end at once the file is
        // closed once and the second call finds null.
        if (dbxFile != null) {
            dbxFile.close();
            dbxFile = null;
        }
    }

    /** Main thread: ends the attempt with its one listener call; later messages of it are dropped. */
    @Override
    public final boolean handleMessage(Message msg) {
        // A null listener drops the message without setting attemptEnded, so a later code of the
        // same attempt can still be delivered.
        if (attemptEnded || listener == null) {
            return true;
        }
        attemptEnded = true;
        // An unknown code still marks the attempt as ended but calls nothing.
        switch (msg.what) {
            case MSG_BACKUP_SUCCEEDED:
                listener.onBackupSucceeded();
                break;
            case MSG_BACKUP_FAILED:
                listener.onBackupFailed();
                break;
            case MSG_RESTORE_SUCCEEDED:
                listener.onRestoreSucceeded();
                break;
            case MSG_RESTORE_FAILED:
                listener.onRestoreFailed();
                break;
        }
        return true;
    }
}
