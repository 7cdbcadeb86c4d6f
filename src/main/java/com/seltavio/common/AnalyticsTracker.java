/*
 * Sends screen views, exceptions and events to Google Analytics through static methods that share
 * one lazily created instance. Each send builds a fresh Tracker from the GoogleAnalytics object
 * for the context, fills a hit builder and sends it. Sends happen only on API level 5 (Eclair) or
 * newer. Any Exception or ExceptionInInitializerError thrown while building or sending a hit goes
 * to ErrorReporter and the stack trace, so those do not reach the caller.
 */
package com.seltavio.common;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ExceptionBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker {
	/**
	 * Created by getInstance on first use, and every static send method goes through it.
	 */
	private static AnalyticsTracker instance = null;
	/**
	 * This field and analytics are overwritten by each createTracker call, so they hold the last
	 * objects built.
	 */
	private Tracker tracker;
	private GoogleAnalytics analytics;
	
	private AnalyticsTracker() {
		
	}

	private static boolean isSdkSupported(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}
	
	public static void sendScreenView(Context context, String screenName) {
		if(context != null && context.getClass() != null) {
			// The screen name is logged under the caller's class name as the tag, and a null
			// context skips only this log.
			Log.i(context.getClass().getName(), screenName);
		}
		
		AnalyticsTracker tracker = getInstance();
		if (tracker != null && isSdkSupported()) {
			try {
				Tracker t = tracker.createTracker(context, "UA-00000000-0");
				t.setScreenName(screenName);
				t.send(new ScreenViewBuilder().build());
			} catch (Exception e) {
				ErrorReporter.report(e);
				e.printStackTrace();
			}
			catch (ExceptionInInitializerError e)
			{
				// ExceptionInInitializerError is an Error, so the Exception clause above does not
				// catch it, and it is handled the same way here.
				ErrorReporter.report(e);
				e.printStackTrace();
			}
		}
	}

	public static void sendException(Context context, String className, Throwable exception, boolean isFatal) {
		AnalyticsTracker tracker = getInstance();
		if (tracker != null && isSdkSupported()) {
			try {
				// The parser turns className and the throwable into the description text sent with
				// the exception hit.
				StandardExceptionParser exceptionParser = new StandardExceptionParser(context, null);
				
				String description = exceptionParser
						.getDescription(className, exception);
				Tracker t = tracker.createTracker(context, "UA-00000000-0");
				t.send(new ExceptionBuilder()
							.setDescription(description)
							.setFatal(isFatal).build());
			} catch (Exception e) {
				ErrorReporter.report(e);
				e.printStackTrace();
			}
			catch (ExceptionInInitializerError e)
			{
				ErrorReporter.report(e);
				e.printStackTrace();
			}
		}
	}

	public static void sendEvent(Context context, String category, String action, String label, Long value) {
		AnalyticsTracker tracker = getInstance();
		if (tracker != null && isSdkSupported()) {
			try {
				Tracker t = tracker.createTracker(context, "UA-00000000-0");
				// setValue takes a primitive long, so a null value is sent as 0.
				t.send(new EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(value == null ? 0L : value)
				.build());
			} catch (Exception e) {
				ErrorReporter.report(e);
				e.printStackTrace();
			}
			catch (ExceptionInInitializerError e)
			{
				ErrorReporter.report(e);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each call asks GoogleAnalytics for its instance for this context and builds a new Tracker
	 * for the tracking code, storing both in the fields.
	 */
	private Tracker createTracker(Context context, String trackingCode) {
		analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(trackingCode);
		return tracker;
	}

	/**
	 * Creates the shared instance on the first call, and later calls return that same object.
	 */
	private static AnalyticsTracker getInstance() {
		if (instance == null)
			instance = new AnalyticsTracker();
		return instance;
	}
}
