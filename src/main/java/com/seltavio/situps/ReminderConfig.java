package com.seltavio.situps;

/**
 * Plain holder for reminder settings. Flags such as enabled and vibrate are ints, and values are
 * stored as given: no setter checks hour, minute or any other range.
 */
public final class ReminderConfig {
    private int daysAdvanced;
    private int enabled;
    private int days;
    private int hour;
    private int minute;
    private int vibrate;
    private int snoozeMinutes;

    private RecordType alarm;

    public final int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public final void setSnoozeMinutes(int min) {
        snoozeMinutes = min;
    }

    public final int getEnabled() {
        return enabled;
    }

    public final void setEnabled(int en) {
        enabled = en;
    }

    public final int getHour() {
        return hour;
    }

    public final void setHour(int h) {
        hour = h;
    }

    public final int getMinute() {
        return minute;
    }

    public final void setMinute(int min) {
        minute = min;
    }

    public final int getVibrate() {
        return vibrate;
    }

    public final void setVibrate(int v) {
        vibrate = v;
    }

    public final int getDays() {
        return days;
    }

    public final void setDays(int d) {
        days = d;
    }

    public final int getDaysAdvanced() {
        return daysAdvanced;
    }

    public final void setDaysAdvanced(int d) {
        daysAdvanced = d;
    }

    public final void setAlarm(RecordType a) {
        alarm = a;
    }
}
