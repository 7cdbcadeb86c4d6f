/*
 * Button handler that leaves saving entirely to ReminderSettings.save; it holds no state besides
 * the activity.
 */
package com.seltavio.situps;

import android.view.View;

final class ReminderSaveListener implements View.OnClickListener {
    final ReminderSettings settings;

    ReminderSaveListener(ReminderSettings settings) {
        this.settings = settings;
    }

    public final void onClick(View view) {
        settings.save();
    }
}
