/*
 * Runs one Google Fit session sync inside a started service and reports the result as a
 * notification. onCreate builds a GoogleFitManager that reports to a FitnessSyncCallback pointing
 * back at this service, then starts the sync; that callback later picks the success or failure
 * notification and calls stopSelf. Tapping either notification sends the same broadcast action.
 */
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

public class FitnessSyncService extends Service {
    private GoogleFitManager syncHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("FitnessService", "start");
        // The sync starts in onCreate, which runs once per service instance, so a startService
        // call while the service is still running triggers no second sync.
        this.syncHelper = new GoogleFitManager(this, new FitnessSyncCallback(this));
        this.syncHelper.syncSessions();
    }

    protected final void showSucceedNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent intent = new Intent();
        intent.setAction("com.seltavio.situps.googlefit.sync");
        // Request code 0 with FLAG_UPDATE_CURRENT makes both notifications share one
        // PendingIntent, which is updated in place rather than created anew.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.icon_workoutnow);
        builder.setAutoCancel(true);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.google_fit_sync_success));
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Id 2 is shared with showFailNotification, so a later result replaces the earlier
        // notification instead of adding a second one.
        notificationManager.notify(2, notification);
    }

    protected final void showFailNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent intent = new Intent();
        intent.setAction("com.seltavio.situps.googlefit.sync");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.icon_workoutnow);
        builder.setAutoCancel(true);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.google_fit_sync_fail));
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notificationManager.notify(2, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }
}
