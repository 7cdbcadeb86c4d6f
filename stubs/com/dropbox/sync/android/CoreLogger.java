// Stand-in for the Dropbox Sync API's internal logger, which CoreBackgroundProcessor$BackgroundRunner
// (in src/main) writes to: lines go to the Android log.
package com.dropbox.sync.android;

import android.util.Log;

class CoreLogger {
    void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
