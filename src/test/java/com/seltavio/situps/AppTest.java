/*
 * Shared Robolectric base class. newInstall resets the app's static state before each test, and
 * the helpers drive the app as a user would: launching through AdMobActivity, following started
 * intents, clicking views, tapping options rows, spacing counting taps and storing database rows.
 * A test chains them: launch or options returns a live activity, click or tap acts on it, and
 * follow takes the intent the app queued and starts that activity. idle runs the main looper's
 * queued work after each step, so the effects can be checked at once.
 */
package com.seltavio.situps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.fitness.SessionsApi;
import com.seltavio.situps.sync.SyncManager;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: every test starts as a new install (the app keeps its database handle,
 * preferences and counters in statics, which outlive one test's application).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	Application app;
	private long lastTap;

	@Before
	public void newInstall() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// A handle still open from the previous test is closed before the field is cleared.
		Field database = field(SitUpsDatabase.class, "database");
		if (database.get(null) != null)
			((android.database.sqlite.SQLiteDatabase) database.get(null)).close();
		database.set(null, null);
		setStatic(SitUpsDatabase.class, "dbHelper", null);
		setStatic(SettingsPrefs.class, "preferences", null);
		setStatic(SoundPlayer.class, "instance", null);
		// Counter, the Fit manager and the SessionsApi also keep static state that must not leak
		// between tests.
		Counter.reset();
		SyncManager.clearFitManager();
		SessionsApi.clear();
		// The SD card backup needs external storage to be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// BackupTest reads the Dropbox copy from cloud/situps.siud under this cache folder.
		System.setProperty("situps.dropbox.dir", app.getCacheDir() + "/cloud");
	}

	static Field field(Class<?> type, String name) throws Exception {
		// getDeclaredField finds only fields declared in that class, private ones included;
		// setAccessible lets the test read and write them.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		// A null target works only for static fields.
		field(type, name).set(null, value);
	}

	/** Starts an activity as the system would (create, start, resume, visible). */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs any work the activity posted during setup.
		idle();
		return activity;
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Starts the app from its launcher, as a user does, and follows it to the home screen. */
	MainActivity launch() {
		// Drops intents started earlier, so follow sees the one that AdMobActivity starts.
		shadowOf(app).clearNextStartedActivities();
		start(AdMobActivity.class);
		// AdMobActivity must start MainActivity next, or follow fails.
		return follow(MainActivity.class);
	}

	/** Opens the options screen from home, as a user does. */
	OptionsActivity options() {
		click(launch(), R.id.options);
		return follow(OptionsActivity.class);
	}

	static ListView list(OptionsActivity options) {
		return (ListView) options.findViewById(R.id.options_list);
	}

	/** A row of the options list, as the list shows it. */
	static View row(OptionsActivity options, int position) {
		ListView list = list(options);
		// Asks the adapter for a fresh view with no convertView, so the row reflects the adapter's
		// current state.
		return list.getAdapter().getView(position, null, list);
	}

	/** A tap on a row of the options list. */
	static void tap(OptionsActivity options, int position) {
		ListView list = list(options);
		// The position also serves as the item id.
		list.performItemClick(row(options, position), position, position);
		idle();
	}

	/** The next screen the app opened; fails when none was opened. */
	Intent next() {
		// Robolectric hands each queued intent out once, so repeated calls walk through the starts
		// in order.
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no activity was started");
		return intent;
	}

	/** Follows the app to the next screen it opened, which must be of the given type. */
	<T extends Activity> T follow(Class<T> type) {
		Intent intent = next();
		// Class names are compared before the activity is built, so a wrong screen fails here.
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	static void idle() {
		// Runs the tasks queued on the paused main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run until done holds (the app's worker threads take real time), 5 s at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		idle();
		// On timeout it returns without failing, so callers check the condition themselves
		// afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** One touch on a counting screen, at once. */
	void tap(Activity activity) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The time is taken between down and up; taps uses it to space the next touch.
		lastTap = System.currentTimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		idle();
	}

	/** Touches that count: each comes more than the required 500 ms after the one before. */
	void taps(Activity activity, int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			// Example: a tap 200 ms ago sleeps 310 ms, and a tap 600 ms ago sleeps 0.
			Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
			tap(activity);
		}
	}

	static void click(Activity activity, int id) {
		// performClick runs the click listener directly, with no touch events.
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searches the whole decor view, so any id in the window is found.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Stores a record row as the app does: year, month, day, position, stage, count, type. */
	void record(int daysAgo, int count, RecordType type) {
		Calendar day = Calendar.getInstance();
		// Subtracting days rolls the month and year back when needed; 0 means today.
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// Calendar months count from 0, hence the +1; position and stage are always 0 here.
		SitUpsDatabase.insertRecord(app, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
				day.get(Calendar.DAY_OF_MONTH), 0, 0, count, type.getCode());
	}
}
