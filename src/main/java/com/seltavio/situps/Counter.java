/*
 * Tracks the exercise count in one static int that all instances share, plus a running flag of
 * each instance's own that start and stop set.
 */
package com.seltavio.situps;

import android.app.Activity;

/**
 * The count of the current exercise. The count itself is static, so it outlives the screen that
 * shows it; each screen hands in the runnable that redraws it after a count.
 */
public final class Counter {
	/**
	 * Because it is static, creating a Counter does not clear it; reset has to be called to start
	 * a new exercise from zero.
	 */
	private static int count = 0;

	final Runnable updateRunnable;
	private boolean running;

	Counter(Activity activity, Runnable updateRunnable) {
		this.updateRunnable = updateRunnable;
	}

	public static int getCount() {
		return count;
	}

	public static void setCount(int value) {
		count = value;
	}

	public static void reset() {
		count = 0;
	}

	public final void start() {
		running = true;
	}

	public final void stop() {
		running = false;
	}

	public final boolean isRunning() {
		return running;
	}
}
