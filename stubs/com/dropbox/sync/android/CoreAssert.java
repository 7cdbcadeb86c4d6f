// Stand-in for the Dropbox Sync API's internal assertion helper used by
// CoreBackgroundProcessor$BackgroundRunner (in src/main): logs an exception thrown on a worker thread.
package com.dropbox.sync.android;

import android.util.Log;

final class CoreAssert {
    private CoreAssert() {
    }

    static void uncaughtExceptionOnApiThread(Thread thread, Throwable ex, String tag) {
        Log.e(tag, "Uncaught exception on " + thread.getName(), ex);
    }
}
