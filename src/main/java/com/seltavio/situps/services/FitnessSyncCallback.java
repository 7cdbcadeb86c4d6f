/*
 * Passes Google Fit events back to its FitnessSyncService: a failed connection just stops the
 * service, a finished sync logs, shows the matching success or failure notification and then stops
 * it, and a successful connection needs no action.
 */
package com.seltavio.situps.services;

import android.util.Log;

import com.seltavio.common.GoogleFitListener;

final class FitnessSyncCallback implements GoogleFitListener {
    final FitnessSyncService service;

    FitnessSyncCallback(FitnessSyncService service) {
        this.service = service;
    }

    @Override
    public final void onFitConnected() {
    }

    @Override
    public final void onFitConnectionFailed() {
        this.service.stopSelf();
    }

    @Override
    public final void onSyncSucceeded() {
        Log.e("FitnessSyncService", "Sync succeed");
        this.service.showSucceedNotification();
        this.service.stopSelf();
    }

    @Override
    public final void onSyncFailed() {
        Log.e("FitnessSyncService", "sync failed");
        this.service.showFailNotification();
        this.service.stopSelf();
    }
}
