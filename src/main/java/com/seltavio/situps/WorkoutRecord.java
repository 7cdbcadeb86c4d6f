/*
 * Mutable bean with a getter and setter for the id, date parts, target, level and count, and a
 * setter for the type.
 */
package com.seltavio.situps;

/**
 * Plain holder for one SitUpsRecord row. Values are stored as given: no setter checks month, day
 * or any other range.
 */
public final class WorkoutRecord {
    /**
     * AppTest.record fills this with its count argument.
     */
    private int num;
    private int year;
    private int level;
    /**
     * AppTest.record passes the Calendar month plus one, so test rows hold 1 to 12.
     */
    private int month;
    private int day;
    /**
     * TrainingClickListener reads this as the plan position and divides it by 3 to compare it with
     * the level.
     */
    private int target;
    /**
     * Row key that StatRecordListener passes to SitUpsDatabase.updateRecordNum.
     */
    private int id;

    private RecordType type;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getYear() {
        return year;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final int getMonth() {
        return month;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final int getDay() {
        return day;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final int getTarget() {
        return target;
    }

    public final void setTarget(int target) {
        this.target = target;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getNum() {
        return num;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setType(RecordType type) {
        this.type = type;
    }
}
