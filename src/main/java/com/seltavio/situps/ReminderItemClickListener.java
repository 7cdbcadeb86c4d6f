/*
 * Routes taps on the reminder list by position. Rows 0 and 4 toggle a setting and refresh at once;
 * rows 1 to 3 open pickers and refresh nothing here.
 */
package com.seltavio.situps;

import android.view.View;
import android.widget.AdapterView;

final class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderSettings settings;

    ReminderItemClickListener(ReminderSettings settings) {
        this.settings = settings;
    }

    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {

        switch(index) {
            case 0:
                // The refresh follows the toggle so the adapter redraws every row with the new
                // enabled state and colors.
                settings.toggleAlarm();
                settings.refresh();
                break;

            case 1:
                ReminderSettings.showDaysPicker(settings);
                break;

            case 2:
                ReminderSettings.showTimePicker(settings);
                break;

            case 3:
                ReminderSettings.showRingtonePicker(settings);
                break;

            case 4:
                settings.toggleVibrate();
                settings.refresh();
                break;
        }
    }
}
