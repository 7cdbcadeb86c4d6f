/*
 * Static helper that turns an hour and a minute into the text shown for the reminder.
 */
package com.seltavio.situps;

import java.util.Locale;

/**
 * Formats the reminder time as HH:mm. A time not set yet (AlarmSettings.UNSET, -1) shows as
 * "--:--".
 */
final class TimeFormatter {
    private TimeFormatter() {
    }

    static String format(Integer hour, Integer minute) {
        // Both values must be non-null, because unboxing a null Integer throws.
        if (hour.intValue() < 0 || minute.intValue() < 0) {
            return "--:--";
        }
        // Example: 7 and 5 give 07:05; Locale.ENGLISH keeps the digits ASCII whatever the device
        // locale.
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }
}
