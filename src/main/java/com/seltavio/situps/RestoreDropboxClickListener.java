/*
 * Dropbox row handler in RestoreDialog: it records a RestoreItem analytics event, starts a Dropbox
 * restore through BackupManager, then dismisses the dialog.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.AnalyticsTracker;

final class RestoreDropboxClickListener implements View.OnClickListener {
    final RestoreDialog dialog;

    RestoreDropboxClickListener(RestoreDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(dialog.getContext(), "Setting", "RestoreItem", "Dropbox", 0L);
        dialog.backupManager.restoreFromDropbox();
        dialog.dismiss();
    }
}
