/*
 * Turns the chosen list index into a plan position and stage, saves them as a training record
 * dated today, stores the matching level and returns to the plan screen.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.situps.utils.SettingsPrefs;

import java.util.Calendar;

/**
 * Stores the selected plan row as a training record and returns to the plan. List item 21 decodes
 * to stage 21 % 3 = 0 and position 3 * (21 / 9) + 21 % 9 / 3 = 7. The level follows the position,
 * so a level test comes only when the plan reaches the next level.
 */
final class LevelOkClickListener implements View.OnClickListener {
    final LevelAdjustActivity activity;

    LevelOkClickListener(LevelAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int item = activity.selectedLevel;
        // Each block of 9 items holds 3 positions: item 14 gives 3 * (14 / 9) + 14 % 9 / 3 = 3 + 1
        // = 4, with stage 14 % 3 = 2.
        int position = 3 * (item / 9) + item % 9 / 3;
        Calendar now = Calendar.getInstance();
        SitUpsDatabase.getInstance();
        // Calendar months count from 0, hence the + 1.
        SitUpsDatabase.insertRecord(activity, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), position, item % 3, 0, RecordType.TRAINING.getCode());
        // Position 4 gives level 4 / 3 + 1 = 2.
        SettingsPrefs.setLevel(activity, position / 3 + 1);
        activity.returnToPlan();
    }
}
