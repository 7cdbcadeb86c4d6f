package com.seltavio.situps;

/**
 * Holds one exercise's settings. Target and limit start as UNSET; lastDate stays null until it is
 * set.
 */
public final class ExerciseSettings {
    private Integer count;
    private Integer target;
    private Integer limit;
    private Integer mode;
    private String separator;
    private Long lastDate;
    private Integer step;
    /**
     * Value of -1 used as a marker that target or limit has no value.
     */
    public static final Integer UNSET;

    public ExerciseSettings() {
        super();
        this.count = 0;
        this.target = ExerciseSettings.UNSET;
        this.limit = ExerciseSettings.UNSET;
        // Defaults are step 1, mode 0, count 0 and "#" as the separator.
        this.step = 1;
        this.mode = 0;
        this.separator = "#";
    }

    public final void setLastDate(final Long lastDate) {
        this.lastDate = lastDate;
    }

    public final Long getLastDate() {
        return this.lastDate;
    }

    /**
     * Fields are boxed, so these setters accept null and the getters can return it.
     */
    public final void setCount(final Integer count) {
        this.count = count;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setTarget(final Integer target) {
        this.target = target;
    }

    public final Integer getTarget() {
        return this.target;
    }

    public final void setLimit(final Integer limit) {
        this.limit = limit;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final void setMode(final Integer mode) {
        this.mode = mode;
    }

    public final Integer getMode() {
        return this.mode;
    }

    public final void setSeparator(final String separator) {
        this.separator = separator;
    }

    public final String getSeparator() {
        return this.separator;
    }

    public final void setStep(final Integer step) {
        this.step = step;
    }

    public final Integer getStep() {
        return this.step;
    }

    static {
        UNSET = Integer.valueOf(-1);
    }
}
