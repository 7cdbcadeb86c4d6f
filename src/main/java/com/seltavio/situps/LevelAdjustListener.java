/*
 * Leaves the plan screen for level adjustment. It clears the Fcl flag in SettingsPrefs when set,
 * finishes PlanActivity, then starts LevelAdjustActivity, so the plan screen does not stay on the
 * back stack.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class LevelAdjustListener implements View.OnClickListener {
    final PlanActivity activity;

    LevelAdjustListener(PlanActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(SettingsPrefs.isFcl(activity)) {
            SettingsPrefs.clearFcl(activity);
        }
        Intent intent = new Intent(activity, LevelAdjustActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }
}
