/*
 * Click handler for the Dropbox choice in BackupDialog, working through the dialog's backupManager
 * field.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.AnalyticsTracker;

final class DropboxBackupClickListener implements View.OnClickListener {
    final BackupDialog dialog;

    DropboxBackupClickListener(BackupDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Logs the choice, starts the Dropbox backup, then closes the picker.
     */
    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(dialog.getContext(), "Setting", "BackupItem", "Dropbox", 0L);
        // The backup is started while the dialog is still open; dismiss comes last.
        dialog.backupManager.backupToDropbox();
        dialog.dismiss();
    }
}
