/*
 * Handles the confirm button of the clear-data dialog. It closes the dialog, resets the stored
 * settings, clears the sit-up records through SitUpsDatabase, sets the clear-data flag and shows a
 * short toast taken from the context's resources.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class ClearDataConfirmListener implements View.OnClickListener {
    final OptionsActivity activity;

    private final AlertDialog dialog;
    private final Context context;

    ClearDataConfirmListener(final OptionsActivity activity, final AlertDialog dialog, final Context context) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        SettingsPrefs.resetAll(this.activity);
        // The returned instance is not kept; clearRecords is then called statically with the
        // activity.
        SitUpsDatabase.getInstance();
        SitUpsDatabase.clearRecords(this.activity);
        SettingsPrefs.setClearData(this.activity, true);
        Toast.makeText(this.activity, this.context.getResources().getString(R.string.clear_toast), Toast.LENGTH_SHORT).show();
    }
}
