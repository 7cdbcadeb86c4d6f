/*
 * Tests of the reminder screen, the alarm it schedules and the notification with its Go and Snooze
 * actions. The screen's list rows are 0 on/off, 1 days in advance, 2 time, 3 ringtone and 4
 * vibrate, and the save button writes the settings and arms or cancels the alarm. AlarmManager and
 * NotificationManager are inspected through their Robolectric shadows. The receivers are called
 * directly with the intents saved in the scheduled alarms or the notification actions, which
 * stands in for the system firing them.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;

/** Job 10: the reminder screen, its alarm, the notification with Go and Snooze. */
public class ReminderTest extends AppTest {
	private ReminderSettings openFromHome() {
		click(launch(), R.id.clock);
		return follow(ReminderSettings.class);
	}

	private static ListView list(ReminderSettings screen) {
		return (ListView) screen.findViewById(R.id.reminder_list);
	}

	private static View row(ReminderSettings screen, int position) {
		ListView list = list(screen);
		// A new row view is built from the adapter on every call, so it shows the adapter's
		// current state.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tap(ReminderSettings screen, int position) {
		list(screen).performItemClick(null, position, position);
		// The tap runs the click handler and then idles the main looper, so any dialog or update
		// it posts has appeared before the caller checks.
		idle();
	}

	private static boolean checked(ReminderSettings screen, int position) {
		return ((CheckBox) row(screen, position).findViewById(R.id.list_item_checkbox)).isChecked();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private void assertReminderPosted() {
		// The reminder is posted with notification id 0.
		Notification posted = notifications().getNotification(0);
		String[] texts = app.getResources().getStringArray(R.array.notificaiton_msg);
		// The text is one entry from the message array, so the test accepts any of them.
		assertTrue(Arrays.asList(texts).contains(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
		assertEquals(2, posted.actions.length);
		assertEquals(app.getString(R.string.go), posted.actions[0].title.toString());
		assertEquals(app.getString(R.string.snooze), posted.actions[1].title.toString());
	}

	@Test
	public void savedReminderFiresAndSnoozes() {
		SitUpsDatabase.initDatabase(app);
		AlarmSettings stored = new AlarmSettings();
		stored.setTimeHours(6);
		stored.setTimeMinutes(5);
		SitUpsDatabase.saveAlarmSettings(app, stored);
		ReminderSettings screen = openFromHome();
		// The stored row has no turn-on flag set, so the reminder starts off with the stored time.
		assertFalse(checked(screen, 0));
		assertEquals("06:05", text(row(screen, 2), R.id.detail_text));

		tap(screen, 0);
		tap(screen, 2);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The dialog shows 06:05 from the stored row, and this sets it to 07:30 before confirming.
		time.updateTime(7, 30);
		time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		idle();
		tap(screen, 1);
		NumberInputDialog days = (NumberInputDialog) ShadowDialog.getLatestDialog();
		// Days in advance starts at 1, so one increment gives 2.
		days.findViewById(R.id.increment).performClick();
		days.getButton(NumberInputDialog.BUTTON_POSITIVE).performClick();
		idle();
		tap(screen, 3);
		Uri sound = Uri.parse("file:///system/media/audio/notifications/Bell.ogg");
		// The ringtone row starts a picker. The test answers that request with a picked sound URI.
		shadowOf(screen).receiveResult(next(), Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
		tap(screen, 4);
		assertTrue(checked(screen, 0));
		assertEquals("Days in advance: 2", text(row(screen, 1), R.id.title_text));
		assertEquals("07:30", text(row(screen, 2), R.id.detail_text));
		// The row shows only the last path segment of the picked sound.
		assertEquals("Bell.ogg", text(row(screen, 3), R.id.detail_text));
		assertTrue(checked(screen, 4));
		long saved = System.currentTimeMillis();
		click(screen, R.id.reminder_save);

		AlarmSettings row = SitUpsDatabase.getAlarmSettings(app);
		// The same id means saving updated the stored row and did not add a second one.
		assertEquals(stored.getId(), row.getId());
		// In order: turned on, 07:30, 2 days in advance, vibrate on, and the picked sound.
		assertEquals(Arrays.asList(1, 7, 30, 2, 1, sound.toString()), Arrays.asList(row.getTurnOn(),
				row.getTimeHours(), row.getTimeMinutes(), row.getAdvanced(), row.getVibrate(), row.getRingtonePath()));
		MainActivity home = follow(MainActivity.class);
		assertEquals(R.drawable.icon_notification2,
				shadowOf(home.findViewById(R.id.clock).getBackground()).getCreatedFromResId());
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(saved);
		next.set(Calendar.HOUR_OF_DAY, 7);
		next.set(Calendar.MINUTE, 30);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		// If 07:30 today is already past when saving, the alarm goes to 07:30 tomorrow. For
		// example, saving at 08:00 gives 07:30 the next day.
		if (next.getTimeInMillis() <= saved)
			next.add(Calendar.DAY_OF_MONTH, 1);
		ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
		// The repeat interval is the days-in-advance value times one day: 2 days here.
		assertEquals(2 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		// This delivers the alarm's own intent, as the system would when it fires.
		new AlamrReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		assertReminderPosted();
		Notification posted = notifications().getNotification(0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
		Intent snooze = shadowOf(posted.actions[1].actionIntent).getSavedIntent();
		assertEquals("com.seltavio.situps.snooze", snooze.getAction());
		long snoozed = System.currentTimeMillis();
		// Snoozing removes the notification and schedules another alarm.
		new SnoozeReceiver().onReceive(app, snooze);
		assertEquals(0, notifications().size());
		ScheduledAlarm later = null;
		// The snooze alarm is the scheduled alarm that is not the daily one.
		for (ScheduledAlarm a : alarms().getScheduledAlarms())
			if (a != alarm)
				later = a;
		// The snooze fires 20 minutes after it was pressed, within 5 seconds.
		assertEquals(snoozed + 20 * 60000, later.getTriggerAtMs(), 5000);
		// The snooze alarm's intent goes to SnoozeReceiver, which posts the same reminder again.
		new SnoozeReceiver().onReceive(app, shadowOf(later.operation).getSavedIntent());
		assertReminderPosted();
	}

	@Test
	public void unsetTimeShowsDashesAndPicksFromNow() {
		ReminderSettings screen = openFromHome();
		// With no stored time, the time row shows dashes and the ringtone row is empty.
		assertEquals("--:--", text(row(screen, 2), R.id.detail_text));
		assertEquals("", text(row(screen, 3), R.id.detail_text));
		tap(screen, 0);
		Calendar now = Calendar.getInstance();
		tap(screen, 2);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// With no time set, the picker opens at the current hour.
		assertEquals(now.get(Calendar.HOUR_OF_DAY), shadowOf(time).getHourOfDay());
		// On with no time set: save arms nothing.
		click(screen, R.id.reminder_save);
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void turnedOffCancelsTheAlarmAndPostsNothing() {
		SitUpsDatabase.initDatabase(app);
		AlarmSettings stored = new AlarmSettings();
		stored.setTurnOn(1);
		stored.setTimeHours(7);
		stored.setTimeMinutes(30);
		SitUpsDatabase.saveAlarmSettings(app, stored);
		click(openFromHome(), R.id.reminder_save);
		// Saving starts the home screen. next() takes that intent off the queue.
		next();
		assertEquals(1, alarms().getScheduledAlarms().size());

		ReminderSettings screen = start(ReminderSettings.class);
		assertTrue(checked(screen, 0));
		tap(screen, 0);
		// Turning the reminder off disables the time row but leaves the on/off row usable.
		assertFalse(list(screen).getAdapter().isEnabled(2));
		assertTrue(list(screen).getAdapter().isEnabled(0));
		click(screen, R.id.reminder_save);
		// Saving while off cancels the alarm that was armed.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		MainActivity home = follow(MainActivity.class);
		assertFalse(R.drawable.icon_notification2
				== shadowOf(home.findViewById(R.id.clock).getBackground()).getCreatedFromResId());
		// Even if the alarm fires, nothing is posted while the reminder is off.
		new AlamrReceiver().onReceive(app, new Intent(app, AlamrReceiver.class).putExtra("Current", -1));
		assertEquals(0, notifications().size());
	}

	@Test
	public void daysPickerWrapsAndKeepsOnlyValuesInRange() {
		ReminderSettings screen = openFromHome();
		tap(screen, 0);
		tap(screen, 1);
		NumberInputDialog days = (NumberInputDialog) ShadowDialog.getLatestDialog();
		days.findViewById(R.id.decrement).performClick();
		// The range is 1 to 99, and decrementing below 1 wraps to 99.
		assertEquals(99, days.picker.getCurrent());
		days.findViewById(R.id.increment).performClick();
		// Incrementing past 99 wraps back to 1.
		assertEquals(1, days.picker.getCurrent());
		EditText input = (EditText) days.findViewById(R.id.numberpicker_input);
		input.setText("0");
		days.getButton(NumberInputDialog.BUTTON_POSITIVE).performClick();
		idle();
		// A typed 0 is out of range, so the stored value stays 1.
		assertEquals(1, (int) screen.settings.getAdvanced());
		// The field then shows the kept value with two digits.
		assertEquals("01", input.getText().toString());
		input.setText("");
		for (String key : new String[] { "1", "2", "0" })
			input.append(key);
		// The third key would make 120, which is above 99, so it is rejected and the field keeps
		// 12.
		assertEquals("12", input.getText().toString());
	}
}
