/*
 * Single callback method that RestTimer.run calls before it decides whether to post itself again.
 */
package com.seltavio.situps;

/**
 * Receives the rest timer's ticks, one a second, on the main thread.
 */
public interface RestListener {
    void onTick();
}
