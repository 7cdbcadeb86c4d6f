// Stand-in for the Dropbox Sync API's error type: a failure of the local-folder "cloud" (see DbxFileSystem).
package com.dropbox.sync.android;

public class DbxException extends Exception {

    public DbxException(String message) {
        super(message);
    }

    /** No linked account: the account was unlinked or never linked. */
    public static class Unauthorized extends DbxException {
        public Unauthorized(String message) {
            super(message);
        }
    }
}
