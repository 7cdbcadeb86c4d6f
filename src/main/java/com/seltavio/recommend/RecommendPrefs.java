/*
 * Opens the private "recommend" preferences file, where AutoCheckUpdateConfigService keeps
 * last_post_time.
 */
package com.seltavio.recommend;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The recommendation settings live in their own preferences file, apart from SettingsPrefs, so
 * they are not part of a backup.
 */
public final class RecommendPrefs {
	private static final String PREFS_NAME = "recommend";

	public static SharedPreferences getPrefs(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
