/*
 * Tests of the level test, the workout plan, its counted sets and timed rests, and the feedback
 * that moves the plan on. A plan is a TRAINING record whose target is a position in the plan table
 * and whose level is a stage within it. The tests write that record directly or let the screens
 * write it, then follow each screen as it starts the next. Timed rests are driven by advancing the
 * main looper's clock.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/** Jobs 6-7: the level test, the plan, its sets and rests, the feedback. */
public class TrainingTest extends AppTest {
	private static void idleFor(int seconds) {
		// Moves the main looper's clock on by the given seconds and runs everything posted within
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void plan(int position, int stage) {
		Calendar now = Calendar.getInstance();
		// The record is dated today. Target holds the plan position, level holds the stage, and
		// the count is 0.
		SitUpsDatabase.insertRecord(app, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), position, stage, 0, RecordType.TRAINING.getCode());
		// The level setting follows from the position, three positions per level. For example,
		// position 8 gives 8 / 3 + 1 = 3.
		SettingsPrefs.setLevel(app, position / 3 + 1);
	}

	private WorkoutRecord lastPlan() {
		return SitUpsDatabase.getLastRecordOfType(app, RecordType.TRAINING);
	}

	@Test
	public void newUserTestsTheLevelAndGetsItsPlan() throws Exception {
		click(launch(), R.id.training);
		click(follow(NowActivity.class), R.id.now_btn_ok);
		Now2Activity test = follow(Now2Activity.class);
		// The test screen counts up, one rep per tap.
		taps(test, 8);
		assertEquals("8", text(test, R.id.count));
		// back asks first and leaves the screen open
		test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Key down and key up show a confirmation dialog, and saying no keeps the test running.
		assertFalse(test.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		click(test, R.id.now2_complete);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		idle();
		assertEquals(8, SitUpsDatabase.getLastRecordOfType(app, RecordType.TEST).getNum());
		assertEquals(0, lastPlan().getTarget());
		// Eight reps at position 0 choose stage 1.
		assertEquals(1, lastPlan().getLevel());
		click(follow(IntroduceActivity.class), R.id.introduce_btn_ok);
		PlanActivity plan = follow(PlanActivity.class);
		assertEquals("Level 1, day 1", text(plan, R.id.plan_level));
		assertEquals("7 7 7 9 9", text(plan, R.id.plan_sets));
	}

	@Test
	public void setsCountDownRestsCountDownAndFeedbackMovesThePlanOn() throws Exception {
		plan(0, 0);
		click(start(PlanActivity.class), R.id.plan_start);
		// The set sizes of plan position 0, stage 0, in order.
		int[] sets = { 4, 3, 3, 2, 6 };
		// The loop ends with the break after the last set, because no rest follows it.
		for (int set = 0; ; set++) {
			DoActivity workout = follow(DoActivity.class);
			assertEquals("" + sets[set], text(workout, R.id.count));
			// Each set counts down from its size. After size - 1 taps it shows 1, and the last tap
			// ends the set.
			taps(workout, sets[set] - 1);
			assertEquals("1", text(workout, R.id.count));
			taps(workout, 1);
			if (set == sets.length - 1)
				break;
			ActivityController<RestActivity> rest = Robolectric.buildActivity(RestActivity.class, next()).setup();
			assertEquals("60", text(rest.get(), R.id.time));
			if (set == 0)
				rest.pause().stop();
			idleFor(65);
			if (set == 0) {
				Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
						.getNotification(1);
				// The notification lists the plan and puts the next set in brackets.
				assertEquals("4 (3) 3 2 6 ", shadowOf(notice).getContentText().toString());
				rest.restart().resume();
			}
			// After 65 seconds the 60-second rest has reached 0.
			assertEquals("0", text(rest.get(), R.id.time));
			click(rest.get(), R.id.rest_btn_continue);
		}
		click(follow(TaskActivity.class), R.id.task_btn_easy);
		follow(ExitActivity.class);
		MainActivity home = launch();
		// The total is 4 + 3 + 3 + 2 + 6 = 18.
		assertEquals("18", text(home, R.id.total));
		click(home, R.id.training);
		// Answering easy moved the plan on, so the next plan shows other sets.
		assertEquals("8 11 9 11 9", text(follow(PlanActivity.class), R.id.plan_sets));
	}

	@Test
	public void abortAsksFirstAndKeepsWhatWasDone() throws Exception {
		plan(3, 2);
		// The repeat setting is 1 here and is checked for 0 at the end.
		SettingsPrefs.setRepeat(app, 1);
		ActivityController<DoActivity> screen = Robolectric.buildActivity(DoActivity.class).setup();
		taps(screen.get(), 2);
		// a screen recreated mid-set (say, turned) keeps the reps counted
		DoActivity workout = screen.recreate().get();
		// The first set at position 3, stage 2 is 22 reps, so two taps leave 20, even after the
		// screen is recreated.
		assertEquals("" + (22 - 2), text(workout, R.id.count));
		workout.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.no).performClick();
		assertFalse(workout.isFinishing());
		// Saying no saves nothing, so the total stays 0.
		assertEquals(0, SitUpsDatabase.getTotalNum(app));
		workout.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		idle();
		// Confirming the abort saves the reps, giving a total of 22.
		assertEquals(20 + 2, SitUpsDatabase.getTotalNum(app));
		TaskActivity task = follow(TaskActivity.class);
		// After an aborted set only hard is offered.
		assertEquals(View.INVISIBLE, task.findViewById(R.id.task_btn_easy).getVisibility());
		click(task, R.id.task_btn_hard);
		assertEquals(3, lastPlan().getTarget());
		// Hard keeps the position at 3 and moves the stage down from 2 to 1.
		assertEquals(1, lastPlan().getLevel());
		assertEquals(0, ((ProgressBar) follow(ExitActivity.class).findViewById(R.id.progress01)).getProgress());
		assertEquals(0, SettingsPrefs.getRepeat(app));
	}

	@Test
	public void planRowsAgreeBetweenPlanAndLevelAdjust() {
		int[][] rows = { { 0, 0 }, { 8, 2 }, { 17, 1 } };
		String[] expected = { "4 3 3 2 6", "35 40 32 31 45", "36 36 48 45 37 37 30 29 91" };
		for (int i = 0; i < rows.length; i++) {
			plan(rows[i][0], rows[i][1]);
			assertEquals(expected[i], text(start(PlanActivity.class), R.id.plan_sets));
			LevelAdjustActivity adjust = start(LevelAdjustActivity.class);
			// The level adjust list selects the row of the current plan, and that row ends with
			// the same sets the plan screen shows.
			assertTrue(text(adjust.levelAdapter.getView(adjust.selectedLevel, null, null), android.R.id.text1).endsWith(expected[i]));
			click(adjust, R.id.level_adjust_ok);
			// OK without choosing another row keeps the position and stage unchanged.
			assertEquals(rows[i][0], lastPlan().getTarget());
			assertEquals(rows[i][1], lastPlan().getLevel());
			assertEquals(expected[i], text(follow(PlanActivity.class), R.id.plan_sets));
		}
		LevelAdjustActivity adjust = start(LevelAdjustActivity.class);
		ListView list = (ListView) adjust.findViewById(R.id.level_list);
		// Choosing list row 22 sets a new plan, shown as level 3, day 2, and stores level 3.
		list.performItemClick(null, 22, 22);
		click(adjust, R.id.level_adjust_ok);
		PlanActivity plan = follow(PlanActivity.class);
		assertEquals("Level 3, day 2", text(plan, R.id.plan_level));
		assertEquals("22 26 23 21 27", text(plan, R.id.plan_sets));
		assertEquals(3, SettingsPrefs.getLevel(app, 0));
	}

	/** The level test through its screen: the count set in the popup, then complete and yes. */
	private void levelTest(int position, int count) {
		plan(position, 0);
		Now2Activity test = start(Now2Activity.class);
		click(test, R.id.now2_arrow);
		((SeekBar) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.seekbar)).setProgress(count);
		click(test, R.id.now2_complete);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		idle();
	}

	@Test
	public void testCountChoosesTheStartingStage() {
		// position, count, stage: each level's bounds, each stage
		int[][] cases = { { 0, 5, 0 }, { 3, 11, 2 }, { 6, 21, 1 }, { 9, 20, 0 }, { 12, 41, 2 }, { 15, 60, 1 } };
		for (int[] c : cases) {
			levelTest(c[0], c[1]);
			// Each case stores the count as the test result, keeps the position and sets the stage
			// given in the case's third column.
			assertEquals(c[1], SitUpsDatabase.getLastRecordOfType(app, RecordType.TEST).getNum());
			assertEquals(c[0], lastPlan().getTarget());
			assertEquals(c[2], lastPlan().getLevel());
		}
	}
}
