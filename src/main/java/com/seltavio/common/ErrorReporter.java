/*
 * Writes a caught throwable to the error log together with its stack trace.
 */
package com.seltavio.common;

import android.util.Log;

/**
 * Logs a caught failure. It is called from catch blocks, AnalyticsTracker's included, so it never
 * throws and never reports through AnalyticsTracker.
 */
public final class ErrorReporter {
	private static final String TAG = "ErrorReporter";

	public static void report(Throwable throwable) {
		try {
			// Passing the throwable as the third argument puts its stack trace in the log, not
			// just its text.
			Log.e(TAG, "caught: " + throwable, throwable);
		} catch (Throwable ignored) {
			// Reporting must never fail the caller's catch block.
		}
	}
}
