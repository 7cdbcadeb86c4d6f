/*
 * Turns an alarm broadcast into a workout reminder notification when alarm settings exist and are
 * switched on. The broadcast is skipped when its Current extra equals the current minute.
 * Otherwise the notification carries a random message from a string array, a tap action and a go
 * action that both open MainActivity, and a snooze action that broadcasts to SnoozeReceiver. Sound
 * and vibration follow the stored settings.
 */
package com.seltavio.situps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Random;

public class AlamrReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SitUpsDatabase.getInstance();
		AlarmSettings setting = SitUpsDatabase.getAlarmSettings(context);
		// No reminder when there are no alarm settings or the reminder is turned off.
		if (setting != null && setting.getTurnOn() != 0)
		{
            Time t = new Time();
            t.setToNow();
            final int minute = t.minute;
            // A missing Current extra defaults to 0, so a broadcast arriving at minute 0 of any
            // hour is skipped as well.
            final int skipMinute = intent.getIntExtra("Current", 0);
            if (skipMinute != minute ) {
            	SitUpsDatabase.getInstance();
                AlarmSettings settings = SitUpsDatabase.getAlarmSettings(context);
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);  
                builder.setSmallIcon(R.drawable.icon_workoutnow);

                Resources res = context.getResources();
        		String[] messages = res.getStringArray(R.array.notificaiton_msg);
        		Random random = new Random();
        		// nextInt needs a non-empty array and yields an index from 0 to length - 1.
        		int messageIndex = random.nextInt(messages.length);
				
                CharSequence alarmText = context.getText(R.string.page02alarm);
                builder.setTicker(alarmText);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentTitle(context.getText(R.string.app_name));  
                builder.setContentText(messages[messageIndex]);  
                Intent go = new Intent(context, MainActivity.class);
                
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated reminders reuse and
                // update the same pending intent instead of creating new ones.
                PendingIntent pendingGo = PendingIntent.getActivity(context, 0, go, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingGo);  
                Intent snooze= new Intent("com.seltavio.situps.snooze");
                snooze.setClass(context, SnoozeReceiver.class);
                // The snooze intent is targeted explicitly at SnoozeReceiver, and like the tap
                // intent it reuses request code 0.
                PendingIntent pendingSnooze = PendingIntent.getBroadcast(context, 0, snooze, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.addAction(R.drawable.icon_workoutnow, context.getString(R.string.go), pendingGo);
				builder.addAction(R.drawable.icon_later, context.getString(R.string.snooze), pendingSnooze);
				
				builder.setAutoCancel(true);
				// Sound and vibration play only when the notification is first posted, not when a
				// notification with the same id is updated.
				builder.setOnlyAlertOnce(true);
				// An empty ringtone path leaves the default notification sound.
				if (!"".equals(settings.getRingtonePath())) {
					builder.setSound(Uri.parse(settings.getRingtonePath()));
				}
                if (settings.getVibrate() == 1){
                	// The pattern alternates off and on durations in milliseconds: wait 500,
                	// vibrate 300, wait 500, vibrate 300.
                	long[] pattern = {500, 300, 500, 300};
                	builder.setVibrate(pattern);
                }
                
                Notification notification = builder.build();
                // The fixed id 0 makes each reminder replace the previous one rather than stack
                // up.
                nm.notify(0, notification); 
            }
		}
    }  
}
