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

/**
 * Receives both the reminder alarm and the notification's Snooze action, told apart by the intent
 * action.
 */
public class SnoozeReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context paramContext, Intent paramIntent)
	{
		((NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		if(paramIntent!=null&&"com.seltavio.situps.snooze".equals(paramIntent.getAction()))
		{
			AnalyticsTracker.sendEvent(paramContext, "Notification", "action", "Snooze", 0L);
			// This has no action, so when the alarm fires it takes the reminder branch below.
			// Cancelling first keeps only one pending snooze.
			PendingIntent localPendingIntent = PendingIntent.getBroadcast(paramContext,
					0, new Intent(paramContext, SnoozeReceiver.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager localAlarmManager = (AlarmManager)paramContext.getSystemService(Context.ALARM_SERVICE);
			 localAlarmManager.cancel(localPendingIntent);
			 Calendar localCalendar = Calendar.getInstance(Locale.getDefault());
			 // Snooze delay is 20 minutes from now.
			 localCalendar.add(Calendar.MINUTE, 20);
			 localAlarmManager.set(AlarmManager.RTC_WAKEUP,
						localCalendar.getTimeInMillis(), localPendingIntent);
			return;
		}
		else
		{
			
			SitUpsDatabase.getInstance();
			ExerciseSettings settings = SitUpsDatabase.getAlarmSettings(paramContext);
			NotificationManager mNM = (NotificationManager) paramContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(
					paramContext);
			
			builder.setSmallIcon(R.drawable.icon_workoutnow);
			Resources resources = paramContext.getResources();
		    String[] msg =  resources.getStringArray(R.array.notificaiton_msg);
		    Random r = new Random();
		    int position = r.nextInt(msg.length);
			builder.setTicker(paramContext.getText(R.string.page02alarm));
			builder.setWhen(System.currentTimeMillis());
			builder.setContentTitle(paramContext.getText(R.string.app_name));
			builder.setContentText(msg[position]);
			PendingIntent localPendingIntent = PendingIntent.getActivity(
					paramContext, 0, new Intent(paramContext, MainActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(localPendingIntent);
			// The action routes the button press into the snooze branch above.
			Intent snoozeIntent = new Intent("com.seltavio.situps.snooze");
			snoozeIntent.setClass(paramContext, SnoozeReceiver.class);
			PendingIntent localPendingIntent2 = PendingIntent.getBroadcast(
					paramContext, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.addAction(R.drawable.icon_workoutnow, paramContext.getString(R.string.go),
					localPendingIntent);
			builder.addAction(R.drawable.icon_later, paramContext.getString(R.string.snooze),
					localPendingIntent2);

			builder.setAutoCancel(true);
			builder.setOnlyAlertOnce(true);
			// The stored separator value is used as the sound URI.
			builder.setSound(Uri.parse(settings.getSeparator()));
			if (settings.getMode() == 1)
				builder.setVibrate(new long[] { 500, 300, 500, 300 });
			mNM.notify(0, builder.build());
		}
	}
}
