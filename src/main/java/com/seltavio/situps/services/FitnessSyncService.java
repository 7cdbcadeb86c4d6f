package com.seltavio.situps.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.seltavio.common.GoogleFitManager;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Started, not bound. A sync begins on creation, and the service stops itself through
 * FitnessSyncCallback once a result or connection failure arrives.
 */
public class FitnessSyncService extends Service {
    private GoogleFitManager syncHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("FitnessService", "start");
        // onCreate runs only when the service is not already running. A startService call during a
        // sync therefore does not start a second one.
        this.syncHelper = new GoogleFitManager(this, new FitnessSyncCallback(this));
        this.syncHelper.syncSessions();
    }

    protected final void showSucceedNotification() {
        NotificationManager localNotificationManager = (NotificationManager) getSystemService("notification");
        NotificationCompat.Builder localNotificationBuilder = new NotificationCompat.Builder(this);
        Intent localIntent = new Intent();
        localIntent.setAction("com.seltavio.situps.googlefit.sync");
        // Request code 0 and the same action are used in both methods. Both get the same
        // PendingIntent, updated in place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        localNotificationBuilder.setSmallIcon(R.drawable.icon_workoutnow);
        localNotificationBuilder.setAutoCancel(true);
        localNotificationBuilder.setContentTitle(getString(R.string.app_name));
        localNotificationBuilder.setContentText(getString(R.string.google_fit_sync_success));
        localNotificationBuilder.setContentIntent(pendingIntent);
        Notification notification = localNotificationBuilder.build();
        // Success and failure share id 2, so the newer result replaces the older notification.
        localNotificationManager.notify(2, notification);
    }

    protected final void showFailNotification() {
        NotificationManager localNotificationManager = (NotificationManager) getSystemService("notification");
        NotificationCompat.Builder localNotificationBuilder = new NotificationCompat.Builder(this);
        Intent localIntent = new Intent();
        localIntent.setAction("com.seltavio.situps.googlefit.sync");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        localNotificationBuilder.setSmallIcon(R.drawable.icon_workoutnow);
        localNotificationBuilder.setAutoCancel(true);
        localNotificationBuilder.setContentTitle(getString(R.string.app_name));
        localNotificationBuilder.setContentText(getString(R.string.google_fit_sync_fail));
        localNotificationBuilder.setContentIntent(pendingIntent);
        Notification notification = localNotificationBuilder.build();
        // Same id 2 as the success notification, so only the latest outcome stays shown.
        localNotificationManager.notify(2, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
