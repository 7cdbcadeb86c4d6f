// Stand-in for the Dropbox Sync API's account manager. Linking is a plain stand-in: startLink
// records a linked account (no real sign-in) in the app's private preferences and hands
// RESULT_OK to the calling activity's onActivityResult. The account's "cloud" is a folder on this
// machine: the system property situps.dropbox.dir, by default <java.io.tmpdir>/situps-dropbox.
// The account name is the system property situps.dropbox.account, by default user.name.
package com.dropbox.sync.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;

public final class DbxAccountManager {
    private static final String KEY_ACCOUNT = "linked_account";

    private final SharedPreferences prefs;

    private DbxAccountManager(Context context) {
        prefs = context.getSharedPreferences("dropbox-stand-in", Context.MODE_PRIVATE);
    }

    public static DbxAccountManager getInstance(Context context) {
        return new DbxAccountManager(context.getApplicationContext());
    }

    public boolean hasLinkedAccount() {
        return getLinkedAccount() != null;
    }

    /** The linked account, or null. */
    public DbxAccount getLinkedAccount() {
        String name = prefs.getString(KEY_ACCOUNT, null);
        return name == null ? null : new DbxAccount(this, name);
    }

    /**
     * Records the account as linked, then, as the sign-in screen would on finishing, delivers
     * onActivityResult(requestCode, RESULT_OK, null) to the activity on the main thread.
     */
    public void startLink(final Activity activity, final int requestCode) {
        // Nothing is shown here, so a cancelled link never occurs; the Dropbox library's startLink
        // instead opens its authentication activity and reports the user's choice.
        prefs.edit().putString(KEY_ACCOUNT, System.getProperty("situps.dropbox.account", System.getProperty("user.name", "user"))).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, requestCode, Activity.RESULT_OK, null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    void clearLink() {
        prefs.edit().remove(KEY_ACCOUNT).commit();
    }

    /** The folder that stands for the root of the account's Dropbox. */
    static File getCloudDir() {
        return new File(System.getProperty("situps.dropbox.dir", new File(System.getProperty("java.io.tmpdir"), "situps-dropbox").getPath()));
    }
}
