// Stand-in for the Dropbox Sync API's file system: the linked account's files are the files in a
// folder on this machine (DbxAccountManager.getCloudDir), so a backup really lands there.
package com.dropbox.sync.android;

import java.io.File;

public final class DbxFileSystem {
    private final File root;

    private DbxFileSystem(File root) {
        this.root = root;
    }

    public static DbxFileSystem forAccount(DbxAccount account) throws DbxException.Unauthorized {
        if (account == null || !account.manager.hasLinkedAccount()) {
            throw new DbxException.Unauthorized("no linked account");
        }
        return new DbxFileSystem(DbxAccountManager.getCloudDir());
    }

    /** The folder has been read once it exists. */
    public boolean hasSynced() {
        return root.isDirectory();
    }

    public void awaitFirstSync() throws DbxException {
        // Nothing is waited for: the folder is made at once, whereas the Dropbox library blocks
        // here until the first sync with the server is done.
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new DbxException("cannot reach " + root);
        }
    }

    public boolean exists(DbxPath path) throws DbxException {
        return path.toFile(root).exists();
    }

    public DbxFile create(DbxPath path) throws DbxException {
        File file = path.toFile(root);
        if (file.exists()) {
            throw new DbxException(path + " exists");
        }
        return new DbxFile(file);
    }

    public DbxFile open(DbxPath path) throws DbxException {
        File file = path.toFile(root);
        if (!file.isFile()) {
            throw new DbxException(path + " not found");
        }
        return new DbxFile(file);
    }
}
