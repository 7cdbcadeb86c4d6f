/*
 * Handles the Google Fit connection result for a manager built by SyncManager. With notifyUi set,
 * it records the outcome in the sync_google_fit setting and broadcasts it locally under the action
 * com.seltavio.fitness with a boolean result extra. Without it, a successful connection starts
 * FitnessSyncService and a failure is ignored. Either way it then clears SyncManager's cached
 * manager. Sync results themselves are not acted on here.
 */
package com.seltavio.situps.sync;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.seltavio.common.GoogleFitListener;
import com.seltavio.situps.services.FitnessSyncService;
import com.seltavio.situps.utils.SettingsPrefs;

final class SyncDialogCallback implements GoogleFitListener {

    private final boolean notifyUi;
    private final Activity activity;
    final SyncManager owner;

    SyncDialogCallback(SyncManager owner, boolean notifyUi, Activity activity) {
        this.owner = owner;
        this.notifyUi = notifyUi;
        this.activity = activity;
    }

    @Override
    public final void onSyncSucceeded() {
    }

    @Override
    public final void onSyncFailed() {
    }

    @Override
    public final void onFitConnected() {
        if (this.notifyUi) {
            SettingsPrefs.setSyncGoogleFit(activity, true);
            Intent intent = new Intent("com.seltavio.fitness");
            intent.putExtra("result", true);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } else {
            // The service builds its own GoogleFitManager and runs the sync, so this callback
            // needs no further sync events.
            Intent intent = new Intent(activity, FitnessSyncService.class);
            activity.startService(intent);
        }

        // Clearing the cache on both outcomes lets the next getFitManager bind a new activity and
        // callback.
        SyncManager.clearFitManager();
    }

    @Override
    public final void onFitConnectionFailed() {
        if (this.notifyUi) {
            Intent intent = new Intent("com.seltavio.fitness");
            intent.putExtra("result", false);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            SettingsPrefs.setSyncGoogleFit(activity, false);
        }

        SyncManager.clearFitManager();
    }
}
