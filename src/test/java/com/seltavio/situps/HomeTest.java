/*
 * Tests of the start-up, the home screen and leaving it. Each test prepares records or settings
 * through the base class helpers, starts the home screen with launch() and reads its text views by
 * id. Dialogs are found through ShadowDialog's latest dialog, so a test resets it before a start
 * that must show none. Backups live as a file on external storage, which is outside the app's
 * database and preferences, so clearing those leaves the backup in place.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 1-3: the start with its automatic backup or restore, the home screen, leaving. */
public class HomeTest extends AppTest {
	@Test
	public void newUserStartShowsZerosAndWritesTheAutomaticBackup() {
		MainActivity home = launch();
		assertEquals("0", text(home, R.id.total));
		assertEquals("0", text(home, R.id.average));
		assertEquals("0", text(home, R.id.days));
		// The first start writes the automatic backup under external storage even when no records
		// exist yet.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Situps/situps.siu.auto").isFile());
		// The dialog showing on a first start is the first-run tip that firstRunTipShowsOnce
		// closes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void startRestoresANewerAutomaticBackup() throws Exception {
		SitUpsDatabase.initDatabase(app);
		record(0, 42, RecordType.PRACTICE);
		// This first start writes the backup that holds the 42 reps.
		launch();
		// A new install on the same device: the database and settings are gone, the SD card stays.
		app.deleteDatabase("SitUps_Mos.db");
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		newInstall();
		MainActivity home = launch();
		// With the database gone, the 42 can only come back from the backup file written by the
		// earlier start.
		assertEquals("42", text(home, R.id.total));
	}

	@Test
	public void homeShowsTotalAverageAndTodaysRecord() {
		SitUpsDatabase.initDatabase(app);
		record(2, 20, RecordType.PRACTICE);
		record(0, 5, RecordType.PRACTICE);
		record(0, 6, RecordType.PRACTICE);
		MainActivity home = launch();
		// The total is 20 + 5 + 6 = 31.
		assertEquals("31", text(home, R.id.total));
		// Three days counting the first; the remainder is dropped.
		assertEquals("10", text(home, R.id.average));
		// Only the two records dated today count here: 5 + 6 = 11.
		assertEquals("11", text(home, R.id.days));
	}

	@Test
	public void firstRunTipShowsOnce() {
		launch();
		Dialog tip = ShadowDialog.getLatestDialog();
		tip.findViewById(R.id.ok).performClick();
		assertFalse(tip.isShowing());
		// Without this reset the closed tip would still be the latest dialog, and the check below
		// would fail.
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void ratingDialogOnTheSixthOpenOnly() {
		SettingsPrefs.clearFirstGoogleFit(app);
		// With the count at 4, the next start makes it 5 and shows nothing; the one after makes it
		// 6.
		SettingsPrefs.setAccessCount(app, 4);
		launch();
		assertNull(ShadowDialog.getLatestDialog());
		launch();
		AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.dearuser_title), shadowOf(rating).getTitle().toString());
		rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button opens the store page for this app's own package.
		assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
		ShadowDialog.reset();
		// The seventh start shows nothing, so the rating dialog appears on the sixth start only.
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity home = launch();
		home.findViewById(R.id.appicon).performClick();
		assertTrue(next().getDataString().startsWith("market://details?id=com.example."));
		// buttons[i] must open screens[i], so both arrays keep the same order and length.
		int[] buttons = { R.id.workout, R.id.training, R.id.record, R.id.options, R.id.clock };
		Class<?>[] screens = { WorkoutActivity.class, NowActivity.class, ChartActivity.class,
				OptionsActivity.class, ReminderSettings.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		MainActivity home = launch();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(app.getString(R.string.exit_toast_text), ShadowToast.getTextOfLatestToast());
		// A press more than two seconds after the last one starts over.
		field(MainActivity.class, "lastBackPressTime").set(home, System.currentTimeMillis() - 2500);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(home.isFinishing());
		// This press comes within two seconds of the previous one, so the screen finishes.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(home.isFinishing());
	}
}
