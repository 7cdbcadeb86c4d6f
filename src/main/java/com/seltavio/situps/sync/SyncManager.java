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
     * activity and notifyUi are ignored until dismissDialog runs.
     */
    public final GoogleFitManager getDialog(Activity activity, boolean notifyUi) {
        if (fitManager == null) {
            fitManager = new GoogleFitManager(activity, new SyncDialogCallback(this, notifyUi, activity));
        }

        return fitManager;
    }

    /**
     * Only drops the cached reference, so the next getDialog builds a fresh manager.
     */
    public static void dismissDialog() {
        if (fitManager != null) {
            fitManager = null;
        }

    }
}
