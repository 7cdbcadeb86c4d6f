/*
 * Loads AlarmSettings from the database once in onCreate; the rows' toggles and pickers change
 * that one object in memory, and refresh redraws the list from it. Only save writes it back,
 * cancels any earlier alarm for the same PendingIntent and, when the reminder is on and has a
 * time, sets a new repeating one. Back goes home without saving, so unsaved edits are lost.
 */
package com.seltavio.situps;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Calendar;

/**
 * The reminder screen: on/off, days in advance, time, ringtone and vibrate. Save stores the alarm
 * settings and arms AlamrReceiver for the next set time, repeating every "days in advance" days.
 */
public class ReminderSettings extends LanguageActivity {
    /**
     * Lets onActivityResult tell the ringtone picker's result from others.
     */
    private static final int RINGTONE_REQUEST = 1;

    /**
     * The one object every row edits; it stays null when onCreate returns on contentFailed.
     */
    AlarmSettings settings;
    private ListView reminderList;
    private ReminderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.reminder_settings);
        if (contentFailed)
            return;

        SitUpsDatabase.getInstance();
        settings = SitUpsDatabase.getAlarmSettings(this);
        adapter = new ReminderAdapter(this, this);
        adapter.resetItemCount();
        reminderList = (ListView) findViewById(R.id.reminder_list);
        reminderList.setAdapter(adapter);
        reminderList.setOnItemClickListener(new ReminderItemClickListener(this));
        ((Button) findViewById(R.id.reminder_save)).setOnClickListener(new ReminderSaveListener(this));
    }

    @Override
    public final void initAds() {
    }

    final void toggleAlarm() {
        // Flags are stored as 0 or 1; any value other than 1 counts as off and flips to 1.
        settings.setTurnOn(settings.getTurnOn() == 1 ? 0 : 1);
    }

    final void toggleVibrate() {
        settings.setVibrate(settings.getVibrate() == 1 ? 0 : 1);
    }

    final void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the settings, then arms the alarm when the reminder is on and has a time, or cancels
     * it otherwise, and goes back home.
     */
    final void save() {
        SitUpsDatabase.getInstance();
        // The database copy is written whether the reminder ends up armed or cancelled.
        SitUpsDatabase.saveAlarmSettings(this, settings);

        Intent intent = new Intent(this, AlamrReceiver.class);
        // AlamrReceiver skips a delivery whose "Current" equals the minute it arrives in. The first
        // time always lies ahead, so no minute (-1) is given and every delivery goes through.
        intent.putExtra("Current", -1);
        // Same component and request code 0 make this match the PendingIntent of any earlier save,
        // so cancel removes that alarm and FLAG_UPDATE_CURRENT replaces its extras.
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancelling first means a save with the reminder off, or with no time set, leaves no
        // alarm behind.
        alarmManager.cancel(pending);
        // A negative hour marks a time that was never set, as showTimePicker also treats it.
        if (settings.getTurnOn() == 1 && settings.getTimeHours() >= 0) {
            long first = getNextAlarmTime(System.currentTimeMillis(), settings.getTimeHours(), settings.getTimeMinutes());
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first,
                    settings.getAdvanced() * AlarmManager.INTERVAL_DAY, pending);
        }
        goHome();
    }

    /**
     * The first time at hour:minute that lies after now: today, or tomorrow when today's has
     * passed.
     */
    static long getNextAlarmTime(long now, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the alarm falls at the start of the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Uses <= so a time equal to now also moves a day on: at 18:30:15, hour 18 and minute 30
        // give today 18:30:00, which is not after now, so tomorrow 18:30 is returned; hour 19
        // gives today 19:00.
        if (calendar.getTimeInMillis() <= now) {
            // Adding to DAY_OF_MONTH carries over into the next month and year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    static void showDaysPicker(ReminderSettings activity) {
        // The dialog opens at the stored days-in-advance count, and ReminderValueListener receives
        // the value picked.
        activity.showDialogWithAds(new NumberInputDialog(activity, new ReminderValueListener(activity),
                activity.settings.getAdvanced()));
    }

    /**
     * An unset time opens the picker at the current time.
     */
    static void showTimePicker(ReminderSettings activity) {
        int hour = activity.settings.getTimeHours();
        int minute = activity.settings.getTimeMinutes();
        if (hour < 0 || minute < 0) {
            Calendar now = Calendar.getInstance();
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        }
        // The clock mode follows the device's 24-hour setting.
        activity.showDialogWithAds(new TimePickerDialog(activity, new ReminderTimeSetListener(activity),
                hour, minute, DateFormat.is24HourFormat(activity)));
    }

    /**
     * The picked sound comes back in onActivityResult.
     */
    static void showRingtonePicker(ReminderSettings activity) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        // No default entry is offered, so the choice is a specific sound or silent.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
        String path = activity.settings.getRingtonePath();
        // Only a real stored URI is marked as the current choice; "" and "#" open the picker with
        // nothing marked.
        if (!"".equals(path) && !"#".equals(path)) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(path));
        }
        activity.startActivityForResult(intent, RINGTONE_REQUEST);
    }

    /**
     * The title of the chosen sound, or its last path segment when no title can be read. Nothing
     * chosen yet ("" or the "#" default) shows as empty.
     */
    static String getRingtoneName(ReminderSettings activity) {
        String path = activity.settings.getRingtonePath();
        if ("".equals(path) || "#".equals(path)) {
            return "";
        }
        Uri uri = Uri.parse(path);
        // Kept as the name when the query gives no cursor or no row.
        String name = uri.getLastPathSegment();
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[] { MediaStore.MediaColumns.TITLE }, null, null, null);
        if (cursor != null) {
            // Only the first row is read; the query asks for one column, so index 0 is TITLE.
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data leaves the stored path unchanged.
        if (requestCode == RINGTONE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // "Silent" comes back as no URI, stored as "" so AlamrReceiver sets no sound.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            settings.setRingtonePath(uri == null ? "" : uri.toString());
            refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void goHome() {
        // Finishing first keeps this screen off the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        finish();
        startActivity(intent);
    }

    /**
     * Every way in (options, the home bell, the alarm prompt) finishes the screen it came from, so
     * back leads home.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls goHome without save, so edits made on this screen are dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
