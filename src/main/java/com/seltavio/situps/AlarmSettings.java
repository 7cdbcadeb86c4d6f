/*
 * Mutable bean for one stored reminder, filled field by field through plain getters and setters. A
 * new instance starts switched off with no time chosen, and id is the only field left without a
 * default. Every value is boxed, so null is a state of its own, apart from 0 or UNSET.
 */
package com.seltavio.situps;

/**
 * Holds the reminder's alarm settings. The hour and minute start as UNSET; id stays null until the
 * row is stored.
 */
public final class AlarmSettings {
    /**
     * The constructor sets it to 0; setTurnOn stores any other value as given.
     */
    private Integer turnOn;
    /**
     * UNSET is an Integer, so compare against it with equals; == only holds for values boxed
     * through Integer.valueOf, whose cache includes -1.
     */
    private Integer timeHours;
    private Integer timeMinutes;
    private Integer vibrate;
    private String ringtonePath;
    /**
     * Null until setId is called, and getId returns that null.
     */
    private Long id;
    private Integer advanced;
    /**
     * Value of -1 used as a marker that the hour or minute has no value.
     */
    public static final Integer UNSET;

    public AlarmSettings() {
        super();
        this.turnOn = 0;
        // Both time fields start as the same shared UNSET instance.
        this.timeHours = AlarmSettings.UNSET;
        this.timeMinutes = AlarmSettings.UNSET;
        // Defaults are every 1 day, vibrate off, reminder off and "#" as the ringtone path.
        this.advanced = 1;
        this.vibrate = 0;
        this.ringtonePath = "#";
    }

    public final void setId(final Long id) {
        this.id = id;
    }

    public final Long getId() {
        return this.id;
    }

    /**
     * Fields are boxed, so these setters accept null and the getters can return it.
     */
    public final void setTurnOn(final Integer turnOn) {
        this.turnOn = turnOn;
    }

    public final Integer getTurnOn() {
        return this.turnOn;
    }

    public final void setTimeHours(final Integer timeHours) {
        // No range check: null, negative hours or values past 23 are all stored as given.
        this.timeHours = timeHours;
    }

    public final Integer getTimeHours() {
        return this.timeHours;
    }

    public final void setTimeMinutes(final Integer timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public final Integer getTimeMinutes() {
        return this.timeMinutes;
    }

    public final void setVibrate(final Integer vibrate) {
        this.vibrate = vibrate;
    }

    public final Integer getVibrate() {
        return this.vibrate;
    }

    public final void setRingtonePath(final String ringtonePath) {
        this.ringtonePath = ringtonePath;
    }

    public final String getRingtonePath() {
        return this.ringtonePath;
    }

    public final void setAdvanced(final Integer advanced) {
        this.advanced = advanced;
    }

    public final Integer getAdvanced() {
        return this.advanced;
    }

    static {
        // The static block runs at class initialization, before any constructor reads UNSET.
        UNSET = Integer.valueOf(-1);
    }
}
