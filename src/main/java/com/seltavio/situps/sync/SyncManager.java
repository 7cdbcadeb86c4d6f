package com.seltavio.situps.sync;

import android.app.Activity;

import com.seltavio.common.GoogleFitManager;

public final class SyncManager {
    private static GoogleFitManager syncDialog = null;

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
        if (syncDialog == null) {
            syncDialog = new GoogleFitManager(activity, new SyncDialogCallback(this, notifyUi, activity));
        }

        return syncDialog;
    }

    /**
     * Only drops the cached reference, so the next getDialog builds a fresh manager.
     */
    public static void dismissDialog() {
        if (syncDialog != null) {
            syncDialog = null;
        }

    }
}
