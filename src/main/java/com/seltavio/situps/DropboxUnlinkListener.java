/*
 * Positive button of the unlink confirmation: it unlinks Dropbox through the restore dialog's
 * BackupManager and logs a screen view.
 */
package com.seltavio.situps;

import android.content.DialogInterface;

import com.seltavio.common.AnalyticsTracker;

final class DropboxUnlinkListener implements DialogInterface.OnClickListener {
    final RestoreDialog dialog;
    DropboxUnlinkListener(RestoreDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // this.dialog is needed because the parameter named dialog shadows the field.
        this.dialog.backupManager.unlinkDropbox();
        AnalyticsTracker.sendScreenView(this.dialog.getContext(), "dropbox unlink");
    }
}
