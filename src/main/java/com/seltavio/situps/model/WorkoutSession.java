/*
 * Holds one workout's start time, end time and count as plain mutable long fields, each with a
 * getter and setter; toString appends all three to the default Object text of class name and hash.
 */
package com.seltavio.situps.model;

public final class WorkoutSession {
    private long startTime;
    private long endTime;
    private long count;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getCount() {
        return this.count;
    }

    public final void setCount(long count) {
        this.count = count;
    }

    @Override
    public final String toString() {
        return super.toString() + "{startTime:" + this.startTime + ",endTime:" + this.endTime + ",count:" + this.count + "}";
    }
}
