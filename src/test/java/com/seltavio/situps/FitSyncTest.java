/*
 * Checks the Google Fit upload through the options row, real workouts and FitnessSyncService under
 * Robolectric, with a SessionsApi that records inserted sessions. One test turns sync on and saves
 * two workouts; it expects each to be sent once, the sync time to move to the latest end, and
 * nothing to be queued once sync is off. The other cuts the connection during the upload and
 * expects a failure notice, no session sent and an unchanged sync time, then a clean retry.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.android.gms.fitness.SessionsApi;
import com.google.android.gms.fitness.data.Session;
import com.seltavio.common.GoogleFitManager;
import com.seltavio.situps.model.WorkoutSession;
import com.seltavio.situps.services.FitnessSyncService;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 15: Google Fit sync, its sync-time cut-off and its failure path. */
public class FitSyncTest extends AppTest {
	@Test
	public void fitOnUploadsEachWorkoutOnceAndOffUploadsNothing() throws Exception {
		OptionsActivity options = options();
		// Row 1 is the Google Fit option; a tap flips both the checkbox and the stored flag.
		tap(options, 1);
		assertTrue(((CheckBox) row(options, 1).findViewById(R.id.list_item_checkbox)).isChecked());
		assertTrue(SettingsPrefs.isSyncGoogleFit(app));

		// At least 1100 ms apart, so even truncated to seconds the start and end differ.
		long[] first = workout(1100);
		long[] second = workout(1100);
		// Runs the first queued sync start; one run sends both stored sessions.
		assertEquals(app.getString(R.string.google_fit_sync_success), sync(nextService()));
		List<Session> sent = SessionsApi.getInsertedSessions();
		assertEquals(2, sent.size());
		assertTimes(first, sent.get(0));
		assertTimes(second, sent.get(1));
		// The stored sync time becomes the second session's end.
		assertEquals(second[1], SettingsPrefs.getGoogleFitSyncTime(app));
		// A second run sends nothing new, so the count stays at 2.
		assertEquals(app.getString(R.string.google_fit_sync_success), sync(nextService()));
		assertEquals(2, SessionsApi.getInsertedSessions().size());

		options = options();
		// The row's subtitle now reports the last sync.
		assertTrue(text(row(options, 1), R.id.list_item_subtitle).startsWith(app.getString(R.string.last_sync)));
		tap(options, 1);
		assertFalse(((CheckBox) row(options, 1).findViewById(R.id.list_item_checkbox)).isChecked());
		assertFalse(SettingsPrefs.isSyncGoogleFit(app));
		// With sync off, saving a workout must queue no sync start.
		workout(0);
		assertNull(nextService());
	}

	@Test
	public void connectionLostDuringUploadReportsFailureAndKeepsTheSyncTime() throws Exception {
		// An hour ago, cut to whole seconds, lasting five minutes.
		long t = System.currentTimeMillis() / 1000 * 1000 - 3600000;
		long[] session = store(t, t + 300000);
		// The upload thread logs each session before sending it; the gate holds it there until the
		// connection is gone.
		final Object gate = new Object();
		PrintStream log = ShadowLog.stream;
		// Each println takes the gate, so a log line blocks while the test holds it.
		ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
			@Override
			public void println(String line) {
				synchronized (gate) {
				}
			}
		};
		try {
			// Holding the gate through startup and disconnect keeps the upload thread at its first
			// log line until the connection is gone.
			synchronized (gate) {
				FitnessSyncService service = Robolectric.buildService(FitnessSyncService.class, syncIntent())
						.create().startCommand(0, 1).get();
				idle();
				((GoogleFitManager) field(FitnessSyncService.class, "syncHelper").get(service)).disconnect();
			}
		} finally {
			// Puts the log stream back even if startup throws.
			ShadowLog.stream = log;
		}
		assertEquals(app.getString(R.string.google_fit_sync_fail), awaitNotification());
		assertTrue(SessionsApi.getInsertedSessions().isEmpty());
		// 0 shows that the failed run left the sync time unset.
		assertEquals(0, SettingsPrefs.getGoogleFitSyncTime(app));

		// A fresh run with a new connection sends the stored session.
		assertEquals(app.getString(R.string.google_fit_sync_success), sync(syncIntent()));
		assertTimes(session, SessionsApi.getInsertedSessions().get(0));
	}

	/** One free workout that lasts at least the given time; returns its stored start and end. */
	private long[] workout(long millis) throws Exception {
		click(launch(), R.id.workout);
		WorkoutActivity workout = follow(WorkoutActivity.class);
		Thread.sleep(millis);
		click(workout, R.id.workout_complete);
		click(follow(StatisticActivity.class), R.id.statistic_btn_record);
		// Cut to whole seconds before being compared with the uploaded session.
		return new long[] { SettingsPrefs.getWorkStartTime(app) / 1000 * 1000,
				SettingsPrefs.getWorkEndTime(app) / 1000 * 1000 };
	}

	private long[] store(long start, long end) {
		WorkoutSession session = new WorkoutSession();
		session.setStartTime(start);
		session.setEndTime(end);
		// Stored straight into the backup table, without going through a workout screen.
		SitUpsDatabase.insertBackupRecord(app, session);
		return new long[] { start, end };
	}

	/** The app's next start of the sync service, passing over its other services; null when none. */
	private Intent nextService() {
		Intent intent;
		do
			intent = shadowOf(app).getNextStartedService();
		while (intent != null && !FitnessSyncService.class.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	private Intent syncIntent() {
		return new Intent(app, FitnessSyncService.class);
	}

	/** Runs the sync service to its notification and returns the notification's text. */
	private String sync(Intent intent) throws Exception {
		assertNotNull(intent);
		Robolectric.buildService(FitnessSyncService.class, intent).create().startCommand(0, 1);
		return awaitNotification();
	}

	private String awaitNotification() throws Exception {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The service posts its result under notification id 2.
		await(() -> shadowOf(manager).getNotification(2) != null);
		Notification notification = shadowOf(manager).getNotification(2);
		assertNotNull(notification);
		// Cleared so the next wait sees a new notification, not this one.
		manager.cancelAll();
		return shadowOf(notification).getContentText().toString();
	}

	private static void assertTimes(long[] expected, Session session) {
		assertEquals(expected[0], session.getStartTime(TimeUnit.MILLISECONDS));
		assertEquals(expected[1], session.getEndTime(TimeUnit.MILLISECONDS));
	}
}
