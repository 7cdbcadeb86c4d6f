// Stand-in for the Dropbox Sync API's account: the account recorded by DbxAccountManager.startLink
// (no real sign-in). Its files live in the folder DbxAccountManager names.
package com.dropbox.sync.android;

public final class DbxAccount {
    final DbxAccountManager manager;
    private final String userName;

    DbxAccount(DbxAccountManager manager, String userName) {
        this.manager = manager;
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** Forgets the link; the files in the folder stay. */
    public void unlink() {
        manager.clearLink();
    }
}
