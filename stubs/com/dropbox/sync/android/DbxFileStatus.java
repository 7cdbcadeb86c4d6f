// Stand-in for the Dropbox Sync API's file status: whether the local copy is there and up to date.
package com.dropbox.sync.android;

public final class DbxFileStatus {
    public final boolean isCached;
    public final boolean isLatest;

    DbxFileStatus(boolean isCached, boolean isLatest) {
        this.isCached = isCached;
        this.isLatest = isLatest;
    }
}
