package com.seltavio.situps;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderSettings settings;

    ReminderTimeSetListener(ReminderSettings settings) {
        this.settings = settings;
    }

    /**
     * The hour goes to setTarget and the minute to setLimit. ReminderAdapter row 2 reads them back
     * in that order for display.
     */
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        settings.settings.setTarget(hour);
        settings.settings.setLimit(minute);
        settings.refresh();
    }
}
