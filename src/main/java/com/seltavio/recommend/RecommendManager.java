package com.seltavio.recommend;

import android.content.Context;
import android.content.SharedPreferences;

public final class RecommendManager {
	/**
	 * Counts clicks on a promoted app and stores the time of the latest one.
	 */
	public static void onPromoteClicked(Context context) {
		SharedPreferences prefs = RecommendPrefs.getPrefs(context);
		prefs.edit()
				.putInt("promote_click_count", prefs.getInt("promote_click_count", 0) + 1)
				.putLong("last_promote_click_time", System.currentTimeMillis())
				.commit();
	}
}
