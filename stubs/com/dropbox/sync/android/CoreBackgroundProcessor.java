// Stand-in for the Dropbox Sync API's internal background processor that
// CoreBackgroundProcessor$BackgroundRunner (in src/main) runs on: a scheduler and a count of
// pending tasks. (BackgroundRunner itself is that file; it is not declared here.)
package com.dropbox.sync.android;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class CoreBackgroundProcessor {
    static final String TAG = "CoreBackgroundProcessor";

    final ScheduledExecutorService mSched = Executors.newSingleThreadScheduledExecutor();
    private int taskCount;

    synchronized void incTaskCount() {
        taskCount++;
    }

    synchronized void decTaskCount() {
        taskCount--;
    }
}
