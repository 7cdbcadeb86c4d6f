/*
 * Local row handler in RestoreDialog: it logs the Local restore event, restores from the SD card
 * through BackupManager, and closes the dialog.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.AnalyticsTracker;

final class RestoreLocalClickListener implements View.OnClickListener {
    final RestoreDialog dialog;
    RestoreLocalClickListener(RestoreDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(dialog.getContext(), "Setting", "RestoreItem", "Local", 0L);
        dialog.backupManager.restoreFromSdCard();
        dialog.dismiss();
    }
}
