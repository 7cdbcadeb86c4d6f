/*
 * Uploads the local backup file to situps.siud in the Dropbox root, blocking until the first
 * Dropbox sync has finished. The opened remote file is stored in the manager's dbxFile.
 * DropboxManager.onFileReady is called once that file has been written. If the remote copy is not
 * yet cached and current, the manager's fileListener is registered and run returns. Failures
 * become SyncException codes passed to DropboxManager.onSyncError, except Unauthorized, which is
 * sent to the handler.
 */
package com.seltavio.common;

import android.util.Log;

import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFileStatus;
import com.dropbox.sync.android.DbxFileSystem;
import com.dropbox.sync.android.DbxPath;

import java.io.IOException;

final class DropboxBackupRunnable implements Runnable {
    final DropboxManager manager;

    DropboxBackupRunnable(DropboxManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            DbxFileSystem dbxFs = DbxFileSystem.forAccount(manager.accountManager.getLinkedAccount());
            DbxPath remotePath = new DbxPath(DbxPath.ROOT, "situps.siud");
            // Wait for the data to be ready.
            if (!dbxFs.hasSynced()) {
                Log.d("DropboxSync", "Waiting for first sync to complete...");
                // Blocks the calling thread until the first sync completes.
                dbxFs.awaitFirstSync();
            }

            if (!dbxFs.exists(remotePath)) {
                Log.d("DropboxSync", "file not exsits on dropbox,create new file");

                // A newly created remote file has nothing to sync down, so it is filled from
                // backupFile right away.
                manager.dbxFile = dbxFs.create(remotePath);
                manager.dbxFile.writeFromExistingFile(manager.backupFile, true);

                DropboxManager.onFileReady(manager);
            } else {
                manager.dbxFile = dbxFs.open(remotePath);
                DbxFileStatus status = manager.dbxFile.getSyncStatus();
                // The write happens here only over a local copy that is both cached and current.
                if (status.isCached && status.isLatest) {
                    Log.d("DropboxSync", "file was cached and is latest");
                    manager.dbxFile.writeFromExistingFile(manager.backupFile, true);
                    DropboxManager.onFileReady(manager);
                } else {
                    Log.d("DropboxSync", "file was not cached or is not latest,add listener");

                    manager.dbxFile.addListener(manager.fileListener);
                    // Rechecked after attaching the listener to cover a sync that completed before
                    // addListener. In that case the listener is removed and the upload is done
                    // here, and otherwise it is left to fileListener.
                    status = manager.dbxFile.getSyncStatus();
                    if (status.isCached && status.isLatest) {
                        Log.d("DropboxSync", "file was sync already right after add listener,remove listener");
                        manager.dbxFile.removeListener(manager.fileListener);
                        manager.dbxFile.writeFromExistingFile(manager.backupFile, true);
                        DropboxManager.onFileReady(manager);
                    }
                }
            }

        } catch (DbxException.Unauthorized e) {
            e.printStackTrace();
            // Unauthorized is caught before its parent DbxException. It goes to the handler as a
            // failed backup and is not reported as a sync error.
            manager.handler.sendEmptyMessage(DropboxManager.MSG_BACKUP_FAILED);
        } catch (DbxException e) {
            e.printStackTrace();
            // Any other DbxException is reported with ERROR_REST.
            DropboxManager.onSyncError(manager, new SyncException(e, SyncException.ERROR_REST));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException that is not a DbxException is reported with ERROR_NETWORK, and
            // anything else falls to ERROR_REST below.
            DropboxManager.onSyncError(manager, new SyncException(e, SyncException.ERROR_NETWORK));
        } catch (Exception e) {
            e.printStackTrace();
            DropboxManager.onSyncError(manager, new SyncException(e, SyncException.ERROR_REST));
        }
    }
}
