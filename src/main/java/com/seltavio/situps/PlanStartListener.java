/*
 * Starts a workout from the plan screen. It sets the repeat value in SettingsPrefs to 0, then
 * finishes PlanActivity and opens DoActivity.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

final class PlanStartListener implements View.OnClickListener {
    final PlanActivity activity;

    PlanStartListener(PlanActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        SettingsPrefs.setRepeat(activity, 0);

        Intent intent = new Intent(activity, DoActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }
}
