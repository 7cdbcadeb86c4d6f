/*
 * Checks the free-workout screen and the result screen it leads to, under Robolectric. Each test
 * reaches WorkoutActivity, changes the count by taps or by the popup's buttons and seek bar,
 * completes, and then reads StatisticActivity's figures, SitUpsDatabase and the record in
 * SettingsPrefs. The popup helpers need the popup opened first, by the arrow or by the menu key.
 * Records saved earlier in a test feed the averages and totals checked later in that test.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.function.Consumer;

/** Jobs 4-5: the free workout and its result. */
public class WorkoutTest extends AppTest {
	/**
	 * Reaches the workout through the home screen's button, as a user would, instead of starting
	 * the activity directly as the later tests do.
	 */
	private WorkoutActivity fromHome() {
		click(launch(), R.id.workout);
		return follow(WorkoutActivity.class);
	}

	/**
	 * Reads the popup Robolectric saw shown last, so the arrow or the menu key must have opened
	 * one before this is called.
	 */
	private View popup() {
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	private void press(int... ids) {
		for (int id : ids)
			popup().findViewById(id).performClick();
	}

	/**
	 * Reaches the private soundPool of the SoundPlayer singleton by reflection so that playbacks
	 * can be counted per sound resource; renaming that field breaks this helper.
	 */
	private ShadowSoundPool sounds() throws Exception {
		Field pool = SoundPlayer.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundPlayer.getInstance(app)));
	}

	/**
	 * The view gets a raw press and release at (10, 10); idle() then runs whatever the touch
	 * posted before anything is checked.
	 */
	private void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		idle();
	}

	@Test
	public void tapsAndPopupCountThenCompleteOpensTheResult() throws Exception {
		WorkoutActivity workout = fromHome();
		View sound = workout.findViewById(R.id.sound);
		// Sound goes off before the first six taps, so those six play nothing.
		touch(sound);
		assertFalse(SettingsPrefs.isSoundOn(app));
		assertEquals(R.drawable.button_soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
		taps(workout, 6);
		touch(sound);
		assertTrue(SettingsPrefs.isSoundOn(app));
		assertEquals(R.drawable.button_soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
		taps(workout, 6);
		assertEquals("12", text(workout, R.id.count));
		// Only the taps 7 to 12 were heard, the tenth with its own sound.
		assertEquals(5, sounds().getResourcePlaybacks(R.raw.count_one).size());
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.count_ten).size());
		// The popup opens on the current count, and its buttons change the workout's count, which
		// the popup then shows too: 12, plus 10 is 22, minus 1 is 21.
		click(workout, R.id.workout_arrow);
		assertEquals("12", text(popup(), R.id.popup_count));
		press(R.id.popup_plus10);
		assertEquals("22", text(workout, R.id.count));
		press(R.id.popup_subtract);
		assertEquals("21", text(workout, R.id.count));
		assertEquals("21", text(popup(), R.id.popup_count));
		click(workout, R.id.workout_complete);
		assertEquals("21", text(follow(StatisticActivity.class), R.id.count));
	}

	@Test
	public void resultShowsFiguresSavesTheRecordAndLeaves() {
		SitUpsDatabase.initDatabase(app);
		record(2, 30, RecordType.PRACTICE);
		record(0, 5, RecordType.PRACTICE);
		SettingsPrefs.setRecord(app, 20);
		WorkoutActivity workout = fromHome();
		// The menu key opens the same popup as the arrow; plus10, plus10 and plus give 21 before
		// completing.
		workout.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		press(R.id.popup_plus10, R.id.popup_plus10, R.id.popup_plus, R.id.popup_btn_complete);
		StatisticActivity result = follow(StatisticActivity.class);
		assertEquals("21", text(result, R.id.count));
		// Kcal is 0.18 per sit-up throughout: 21 gives 3.78, and later 20 gives 3.60.
		assertEquals("3.78", text(result, R.id.KCal));
		// (30 + 5 + 21) over three days
		assertEquals("18", text(result, R.id.statistic_average));
		assertEquals("21", text(result, R.id.statistic_current));
		// 26 is the 5 and this 21 together; the 30 is not in it.
		assertEquals("26", text(result, R.id.statistic_record));
		assertEquals(21, SitUpsDatabase.getLastRecordOfType(app, RecordType.PRACTICE).getNum());
		// 21 passes the stored 20, so the record becomes 21 and the new-record dialog opens.
		assertEquals(21, SettingsPrefs.getRecord(app));

		Dialog newRecord = ShadowDialog.getLatestDialog();
		newRecord.findViewById(R.id.newrecord_share).performClick();
		assertFalse(newRecord.isShowing());
		// Sharing closes the dialog and starts an intent that carries the text/plain share intent
		// in EXTRA_INTENT.
		Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(app.getString(R.string.share_record, 21), share.getStringExtra(Intent.EXTRA_TEXT));

		// Plus one and then minus two take 21 to 20.
		click(result, R.id.increase);
		click(result, R.id.reduce);
		click(result, R.id.reduce);
		assertEquals("20", text(result, R.id.count));
		assertEquals("3.60", text(result, R.id.KCal));
		// Saving replaces the day's 21 with 20 rather than adding a second record, and the stored
		// record follows it down to 20.
		click(result, R.id.statistic_btn_record);
		assertEquals(20, SitUpsDatabase.getLastRecordOfType(app, RecordType.PRACTICE).getNum());
		assertEquals(20, SitUpsDatabase.getBackupRecords(app, 0).get(0).getCount());
		assertEquals(20, SettingsPrefs.getRecord(app));
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		assertTrue(result.isFinishing());
		assertEquals(ChartActivity.class.getName(), next().getComponent().getClassName());
		MainActivity home = launch();
		// 55 is 30 + 5 + 20, so the 21 shown first was not kept alongside the 20.
		assertEquals("55", text(home, R.id.total));
		assertEquals("25", text(home, R.id.days));
	}

	@Test
	public void onlyTapsMoreThanHalfASecondApartCount() throws Exception {
		WorkoutActivity workout = start(WorkoutActivity.class);
		// Two tap() calls with no time between them count once; taps() is what the other tests use
		// to get each tap counted.
		tap(workout);
		tap(workout);
		assertEquals("1", text(workout, R.id.count));
		taps(workout, 1);
		assertEquals("2", text(workout, R.id.count));
	}

	@Test
	public void popupDoesNotReduceBelowZero() {
		WorkoutActivity workout = start(WorkoutActivity.class);
		click(workout, R.id.workout_arrow);
		// Each subtraction from 0 leaves the count at 0 instead of taking it below zero.
		press(R.id.popup_subtract, R.id.popup_subtract10, R.id.popup_subtract50);
		assertEquals("0", text(workout, R.id.count));
	}

	private boolean newRecordShown(int record, Consumer<WorkoutActivity> steps) {
		SettingsPrefs.setRecord(app, record);
		// Clears earlier dialogs so that the one read at the end comes from this run.
		ShadowDialog.reset();
		WorkoutActivity workout = start(WorkoutActivity.class);
		click(workout, R.id.workout_arrow);
		steps.accept(workout);
		click(workout, R.id.workout_complete);
		follow(StatisticActivity.class);
		return ShadowDialog.getLatestDialog().findViewById(R.id.newrecord_share) != null;
	}

	@Test
	public void newRecordWhenTheCountReachesOrPassesTheRecordAsEachControlDecides() {
		// Every case but the first (10 against 11) ends exactly on its record. Reaching the record
		// counts when done by a tap, by plus10, or by plus then subtract. It does not count when
		// done by plus50 less four subtract10, or by the seek bar.
		assertFalse(newRecordShown(11, w -> press(R.id.popup_plus10)));
		assertTrue(newRecordShown(1, this::tap));
		assertTrue(newRecordShown(10, w -> press(R.id.popup_plus10)));
		assertTrue(newRecordShown(10, w -> press(R.id.popup_plus10, R.id.popup_plus, R.id.popup_subtract)));
		assertFalse(newRecordShown(10, w -> press(R.id.popup_plus50, R.id.popup_subtract10, R.id.popup_subtract10,
				R.id.popup_subtract10, R.id.popup_subtract10)));
		assertFalse(newRecordShown(10, w -> ((SeekBar) popup().findViewById(R.id.seekbar)).setProgress(10)));
	}

	/**
	 * Sets the count through the seek bar and completes from the popup; every call adds to the
	 * same day's records.
	 */
	private StatisticActivity result(int count) {
		WorkoutActivity workout = start(WorkoutActivity.class);
		click(workout, R.id.workout_arrow);
		((SeekBar) popup().findViewById(R.id.seekbar)).setProgress(count);
		press(R.id.popup_btn_complete);
		return follow(StatisticActivity.class);
	}

	@Test
	public void resultRoundsKcalAndAveragesOverTheDaysSinceTheFirstRecord() {
		StatisticActivity first = result(7);
		// 7 × 0.18 is 1.26, and with only today recorded the average is 7 itself.
		assertEquals("1.26", text(first, R.id.KCal));
		assertEquals("7", text(first, R.id.statistic_average));
		StatisticActivity sameDay = result(0);
		assertEquals("0.00", text(sameDay, R.id.KCal));
		click(sameDay, R.id.reduce);
		assertEquals("0", text(sameDay, R.id.count));
		StatisticActivity bestDay = result(3);
		click(bestDay, R.id.reduce);
		// 7 + 0 + 2 today: a new best day, though not a new workout record
		assertEquals("9", text(bestDay, R.id.statistic_record));
		// After clearing, a single 10 from three days back is left, so the average below spans
		// four days.
		SitUpsDatabase.clearRecords(app);
		record(3, 10, RecordType.PRACTICE);
		StatisticActivity later = result(25);
		assertEquals("4.50", text(later, R.id.KCal));
		// (10 + 25) over four days, the remainder dropped
		assertEquals("8", text(later, R.id.statistic_average));
	}
}
