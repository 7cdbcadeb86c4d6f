/*
 * Handles taps on the connected icon in RestoreDialog: it shows the unlink confirmation, then
 * dismisses the restore dialog.
 */
package com.seltavio.situps;

import android.view.View;

final class DropboxLogoutClickListener implements View.OnClickListener {
    final RestoreDialog dialog;
    DropboxLogoutClickListener(RestoreDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        RestoreDialog.showLogoutDialog(dialog);
        dialog.dismiss();
    }
}
