/*
 * Records the time of the config check and stops itself at once.
 */
package com.seltavio.recommend;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Plain stand-in: started by AdMobActivity once update_interval days have passed since
 * last_post_time. No config server exists for this build, so nothing is fetched: the check is
 * recorded as done, and the next one comes after the interval again.
 */
public final class AutoCheckUpdateConfigService extends Service {
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		long now = System.currentTimeMillis();
		// commit writes synchronously, so the new time is stored before the service stops.
		RecommendPrefs.getPrefs(this).edit().putLong("last_post_time", now).commit();
		Log.d("UpdateConfig", "config check recorded at " + now);
		// Stopping by startId leaves the service running if a newer start request arrived in the
		// meantime.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public final IBinder onBind(Intent intent) {
		// Started, never bound.
		return null;
	}
}
