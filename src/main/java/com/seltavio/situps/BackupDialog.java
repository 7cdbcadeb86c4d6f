/*
 * Shows a dialog for choosing where to back up, with a Dropbox row and a local row. onCreate fills
 * the Dropbox row from the BackupManager's link state and from the last backup time in
 * SettingsPrefs. It then wires both rows and the connected icon to listeners that receive this
 * dialog. backupManager is package-visible so those listeners and showLogoutDialog can use it.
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

public final class BackupDialog extends Dialog {
    private RelativeLayout dropboxLayout;
    private RelativeLayout localLayout;
    private TextView title;
    private TextView dropboxAccountName;
    private TextView dropboxTime;
    private TextView dropboxTimeTip;
    private LinearLayout dropboxTimeLayout;
    private ImageView dropboxAuthStatus;
    /**
     * Set only by the public constructor. It must be non-null before the dialog is shown, because
     * onCreate dereferences it.
     */
    BackupManager backupManager;

    private BackupDialog(Context context) {
        super(context, R.style.dialog);
    }

    public BackupDialog(Context context, BackupManager backupManager) {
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

        title.setText(getContext().getString(R.string.backup_to));

        // Account details appear only when Dropbox is linked and has an account name. A linked
        // account whose name is null is drawn as if unlinked.
        if (!backupManager.getDropbox().isLinked() || backupManager.getDropbox().getAccountName() == null) {
            dropboxAccountName.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the time row's space, so the layout does not shift.
            dropboxTimeLayout.setVisibility(View.INVISIBLE);
        } else {
            dropboxAccountName.setText(backupManager.getDropbox().getAccountName());
            dropboxAccountName.setVisibility(View.VISIBLE);

            dropboxTimeTip.setText(getContext().getString(R.string.last_dropbox_backup_time));
            long lastTime = SettingsPrefs.getDropboxLastBackupTime(getContext());
            // A stored time of 0 is treated as no backup, so the time row stays hidden instead of
            // showing a formatted epoch date.
            if(lastTime != 0) {
                String strTime = DateUtils.formatDateTime(getContext(), lastTime, DateUtils.FORMAT_NUMERIC_DATE);
                dropboxTime.setText(strTime);
                dropboxTimeLayout.setVisibility(View.VISIBLE);
            } else {
                dropboxTimeLayout.setVisibility(View.INVISIBLE);
            }
            dropboxAuthStatus.setImageResource(R.drawable.icon_connected);
            // The icon is set and gets a click listener only in the linked branch; when unlinked
            // it keeps whatever the layout gives it.
            dropboxAuthStatus.setOnClickListener(new DismissClickListener(this));
        }

        // Both rows get listeners whatever the link state, so the Dropbox row is tappable even
        // when unlinked.
        dropboxLayout.setOnClickListener(new DropboxBackupClickListener(this));
        localLayout.setOnClickListener(new LocalBackupClickListener(this));
    }

    /**
     * Dialog.dismiss can throw IllegalArgumentException when the window is no longer attached. The
     * exception is printed and reported to analytics instead of crashing.
     */
    public final void dismiss() {
        try{
            super.dismiss();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
            AnalyticsTracker.sendException(getContext(), "BackupDialog", e, true);
        }

    }

    // Asks the user to confirm unlinking the Dropbox account.
    static void showLogoutDialog(BackupDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
        builder.setTitle(dialog.getContext().getString(R.string.logout_tip));
        // The current account name is passed as the format argument of dropbox_logout_tip.
        builder.setMessage(dialog.getContext().getString(R.string.dropbox_logout_tip, dialog.backupManager.getDropbox().getAccountName()));
        builder.setPositiveButton(dialog.getContext().getString(R.string.log_out), new DropboxUnlinkClickListener(dialog));
        builder.setNegativeButton(dialog.getContext().getString(R.string.cancel), null);
        builder.create();
        builder.show();
    }

}
