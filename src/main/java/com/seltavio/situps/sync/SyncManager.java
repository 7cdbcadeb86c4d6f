package com.seltavio.situps.sync;

import android.app.Activity;

import com.seltavio.common.GoogleFitManager;

public final class SyncManager {
    private static GoogleFitManager fitManager = null;

    /**
     * Always returns the one instance that SyncManagerHolder creates.
     */
    public static synchronized SyncManager getInstance() {
        return SyncManagerHolder.instance;
    }

    SyncManager() {
        super();
    }

    /**
     * Builds a manager only when none is cached. Later calls get the cached one, and their
     * activity and notifyUi are ignored until clearFitManager runs.
     */
    public final GoogleFitManager getFitManager(Activity activity, boolean notifyUi) {
        if (fitManager == null) {
            fitManager = new GoogleFitManager(activity, new SyncDialogCallback(this, notifyUi, activity));
        }

        return fitManager;
    }

    /**
     * Only drops the cached reference, so the next getFitManager builds a fresh manager.
     */
    public static void clearFitManager() {
        if (fitManager != null) {
            fitManager = null;
        }

    }
}
