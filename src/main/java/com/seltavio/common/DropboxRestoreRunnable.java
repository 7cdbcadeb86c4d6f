/*
 * Finds the backup file situps.siud in the Dropbox root, blocking until the first Dropbox sync
 * completes. Once the file's local cache is current, DropboxManager.onRestoreFileReady is called.
 * If the cache is not current yet, the manager's cacheListener is attached and run returns. A
 * missing file and other failures go to DropboxManager.onRestoreError, and Unauthorized goes to
 * the handler as MSG_RESTORE_FAILED.
 */
package com.seltavio.common;

import android.util.Log;

import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFileStatus;
import com.dropbox.sync.android.DbxFileSystem;
import com.dropbox.sync.android.DbxPath;

final class DropboxRestoreRunnable implements Runnable {
    final DropboxManager manager;

    DropboxRestoreRunnable(DropboxManager manager) {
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
                dbxFs.awaitFirstSync();
            }

            if (!dbxFs.exists(remotePath)) {
                Log.d("DropboxSync", "backup file doesn't exsits on dropbox,abort");

                // Built with the message-only constructor, so its error code is ERROR_DEFAULT.
                DropboxManager.onRestoreError(manager, new SyncException("no sync file found"));

            } else {
                manager.dbxFile = dbxFs.open(remotePath);
                DbxFileStatus status = manager.dbxFile.getSyncStatus();
                if (status.isCached && status.isLatest) {
                    Log.d("DropboxSync", "backup file cache is latest...");

                    DropboxManager.onRestoreFileReady(manager);
                } else {
                    Log.d("DropboxSync", "backup file cache is not latest,add listener");

                    manager.dbxFile.addListener(manager.cacheListener);
                    // Rechecked after attaching cacheListener to cover a sync that finished in
                    // between. In that case the listener is removed and the restore continues
                    // here.
                    status = manager.dbxFile.getSyncStatus();
                    if (status.isCached && status.isLatest) {
                        Log.d("DropboxSync", "backup file cache sync already right after add listener,remove listener");
                        manager.dbxFile.removeListener(manager.cacheListener);

                        DropboxManager.onRestoreFileReady(manager);
                    }
                }
            }
        } catch (DbxException.Unauthorized e) {
            e.printStackTrace();
            // Unauthorized goes straight to the handler as a failed restore, as in the backup.
            manager.handler.sendEmptyMessage(DropboxManager.MSG_RESTORE_FAILED);
        } catch (DbxException e) {
            e.printStackTrace();
            DropboxManager.onRestoreError(manager, new SyncException(e, SyncException.ERROR_REST));
        } catch (Exception e) {
            e.printStackTrace();
            DropboxManager.onRestoreError(manager, new SyncException(e, SyncException.ERROR_REST));
        }
    }
}
