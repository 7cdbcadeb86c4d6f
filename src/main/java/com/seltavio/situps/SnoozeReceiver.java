/*
 * Handles two broadcasts, and both first cancel notification 0. A snooze action schedules a
 * wake-up alarm 20 minutes ahead. That alarm targets this receiver with no action, so the later
 * delivery takes the reminder branch. The reminder branch posts notification 0 with a random
 * message from a string array, plus Go and Snooze actions. Sound and vibration come from the
 * stored alarm settings.
 */
package com.seltavio.situps;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.seltavio.common.AnalyticsTracker;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class SnoozeReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		// A null intent or any other action falls through to posting the reminder.
		if(intent!=null&&"com.seltavio.situps.snooze".equals(intent.getAction()))
		{
			AnalyticsTracker.sendEvent(context, "Notification", "action", "Snooze", 0L);
			// Same receiver, request code 0 and no action, so cancel followed by set leaves only
			// one pending snooze.
			PendingIntent pendingReminder = PendingIntent.getBroadcast(context,
					0, new Intent(context, SnoozeReceiver.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			 alarmManager.cancel(pendingReminder);
			 Calendar calendar = Calendar.getInstance(Locale.getDefault());
			 // For example, a snooze at 10:05 fires at 10:25.
			 calendar.add(Calendar.MINUTE, 20);
			 alarmManager.set(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(), pendingReminder);
			return;
		}
		else
		{
			
			SitUpsDatabase.getInstance();
			AlarmSettings settings = SitUpsDatabase.getAlarmSettings(context);
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(
					context);
			
			builder.setSmallIcon(R.drawable.icon_workoutnow);
			Resources resources = context.getResources();
		    String[] msg =  resources.getStringArray(R.array.notificaiton_msg);
		    Random r = new Random();
		    // Picks an index from 0 to length - 1; an empty array makes nextInt throw.
		    int position = r.nextInt(msg.length);
			builder.setTicker(context.getText(R.string.page02alarm));
			builder.setWhen(System.currentTimeMillis());
			builder.setContentTitle(context.getText(R.string.app_name));
			builder.setContentText(msg[position]);
			// The content tap and the Go action share this intent, which opens MainActivity.
			PendingIntent pendingGo = PendingIntent.getActivity(
					context, 0, new Intent(context, MainActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingGo);
			// The action is what onReceive checks to tell a snooze apart from a reminder alarm.
			Intent snoozeIntent = new Intent("com.seltavio.situps.snooze");
			snoozeIntent.setClass(context, SnoozeReceiver.class);
			PendingIntent pendingSnooze = PendingIntent.getBroadcast(
					context, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.addAction(R.drawable.icon_workoutnow, context.getString(R.string.go),
					pendingGo);
			builder.addAction(R.drawable.icon_later, context.getString(R.string.snooze),
					pendingSnooze);

			builder.setAutoCancel(true);
			builder.setOnlyAlertOnce(true);
			// The stored ringtone path is used as the sound URI.
			builder.setSound(Uri.parse(settings.getRingtonePath()));
			// With vibrate set to 1, the pattern waits 500 ms, vibrates 300 ms, pauses 500 ms,
			// then vibrates 300 ms.
			if (settings.getVibrate() == 1)
				builder.setVibrate(new long[] { 500, 300, 500, 300 });
			// Id 0 matches the cancel at the top, so a new reminder replaces the old one.
			notificationManager.notify(0, builder.build());
		}
	}
}
