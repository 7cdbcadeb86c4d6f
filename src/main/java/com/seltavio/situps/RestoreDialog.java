/*
 * Shows the restore-source dialog, using the same layout as BackupDialog with a Dropbox row and a
 * local row. onCreate fills the Dropbox row from the BackupManager's link state and from the last
 * restore time in SettingsPrefs. Tapping a row runs RestoreDropboxClickListener or
 * RestoreLocalClickListener. Tapping the connected icon leads through DropboxLogoutClickListener
 * to showLogoutDialog and then DropboxUnlinkListener.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.BackupManager;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public final class RestoreDialog extends Dialog {
    private RelativeLayout dropboxLayout;
    private RelativeLayout localLayout;
    private TextView title;
    private TextView dropboxAccountName, dropboxTime, dropboxTimeTip;
    private LinearLayout dropboxTimeLayout;
    private ImageView dropboxAuthStatus;
    /**
     * Package-visible for the listeners. It is set by the public constructor and read in onCreate,
     * so it must not be null when the dialog is shown.
     */
    BackupManager backupManager;

    /**
     * Applies the dialog theme. It is private so that backupManager is always set through the
     * public constructor.
     */
    private RestoreDialog(Context context) {
        super(context, R.style.dialog);
    }

    public RestoreDialog(Context context, BackupManager backupManager) {
        this(context);
        this.backupManager = backupManager;
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_backup_restore_dialog);
        dropboxLayout = (RelativeLayout) findViewById(R.id.dropbox_layout);
        localLayout = (RelativeLayout) findViewById(R.id.local_layout);
        title = (TextView) findViewById(R.id.backup_restore_title);

        dropboxAccountName = (TextView) findViewById(R.id.dropbox_account_name);
        dropboxTimeLayout = (LinearLayout) findViewById(R.id.dropbox_time_layout);
        dropboxTime = (TextView) findViewById(R.id.dropbox_time);
        dropboxTimeTip = (TextView) findViewById(R.id.dropbox_time_tip);
        dropboxAuthStatus = (ImageView) findViewById(R.id.dropbox_auth_status);

        // The layout is shared with BackupDialog, so this title string is what tells the two
        // dialogs apart.
        title.setText(getContext().getString(R.string.restore_from));

        // A linked account with a null name falls into the unlinked branch.
        if (!backupManager.getDropbox().isLinked() || backupManager.getDropbox().getAccountName() == null) {
            dropboxAccountName.setVisibility(View.GONE);
            dropboxTimeLayout.setVisibility(View.INVISIBLE);
            // The disconnect icon gets no click listener in this branch.
            dropboxAuthStatus.setImageResource(R.drawable.icon_disconnect);
        } else {
            dropboxAccountName.setText(backupManager.getDropbox().getAccountName());
            dropboxAccountName.setVisibility(View.VISIBLE);
            dropboxTimeTip.setText(getContext().getString(R.string.last_dropbox_restore_time));
            // Reads the last restore time, not the backup time. A value of 0 leaves the time row
            // INVISIBLE so its space stays reserved.
            long lastTime = SettingsPrefs.getDropboxLastRestoreTime(getContext());
            if(lastTime != 0) {
                String strTime = DateUtils.formatDateTime(getContext(), lastTime, DateUtils.FORMAT_NUMERIC_DATE);
                dropboxTime.setText(strTime);
                dropboxTimeLayout.setVisibility(View.VISIBLE);
            } else {
                dropboxTimeLayout.setVisibility(View.INVISIBLE);
            }
            dropboxAuthStatus.setImageResource(R.drawable.icon_connected);
            // This listener shows the unlink confirmation and then dismisses this dialog.
            dropboxAuthStatus.setOnClickListener(new DropboxLogoutClickListener(this));
        }

        dropboxLayout.setOnClickListener(new RestoreDropboxClickListener(this));
        localLayout.setOnClickListener(new RestoreLocalClickListener(this));
    }

    /**
     * Catches IllegalArgumentException from Dialog.dismiss, which occurs when the window is
     * already detached, and reports it to analytics tagged RestoreDialog.
     */
    public final void dismiss() {
        try{
            super.dismiss();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
            AnalyticsTracker.sendException(getContext(), "RestoreDialog", e, true);
        }

    }

    // Asks the user to confirm unlinking the Dropbox account.
    static void showLogoutDialog(RestoreDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
        builder.setTitle(dialog.getContext().getString(R.string.logout_tip));
        builder.setMessage(dialog.getContext().getString(R.string.dropbox_logout_tip, dialog.backupManager.getDropbox().getAccountName()));
        // Only the positive button unlinks; cancel closes the alert and leaves the link in place.
        builder.setPositiveButton(dialog.getContext().getString(R.string.log_out), new DropboxUnlinkListener(dialog));
        builder.setNegativeButton(dialog.getContext().getString(R.string.cancel), null);
        builder.create();
        builder.show();
    }

}
