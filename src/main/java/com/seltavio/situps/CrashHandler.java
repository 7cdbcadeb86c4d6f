/*
 * Uncaught-exception handler that logs through ErrorReporter, then passes the exception on to the
 * previous default handler.
 */
package com.seltavio.situps;

import android.content.Context;

import com.seltavio.common.ErrorReporter;

/**
 * Reports an uncaught exception, then hands it on to the handler that was installed before.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Read when this object is constructed, so it is whatever default handler was in place at that
	 * moment; when that is null the exception is only logged.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	CrashHandler(Context context) {
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable e) {
		ErrorReporter.report(e);
		if (previous != null)
			previous.uncaughtException(thread, e);
	}
}
