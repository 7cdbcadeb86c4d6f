/*
 * Stores the picked hour and minute in the reminder settings, then refreshes so row 2 shows the
 * new time.
 */
package com.seltavio.situps;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderSettings settings;

    ReminderTimeSetListener(ReminderSettings settings) {
        this.settings = settings;
    }

    /**
     * TimePicker supplies hour in the range 0 to 23.
     */
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        settings.settings.setTimeHours(hour);
        settings.settings.setTimeMinutes(minute);
        settings.refresh();
    }
}
