// Stand-in for the Dropbox Sync API's path: a path inside the linked account's folder.
package com.dropbox.sync.android;

import java.io.File;

public final class DbxPath {
    public static final DbxPath ROOT = new DbxPath(null, "");

    private final DbxPath parent;
    private final String name;

    public DbxPath(DbxPath parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    /** Where this path lies under the folder that stands for the account's root. */
    File toFile(File root) {
        return parent == null ? root : new File(parent.toFile(root), name);
    }

    @Override
    public String toString() {
        return parent == null ? "/" : (parent.parent == null ? "" : parent.toString()) + "/" + name;
    }
}
