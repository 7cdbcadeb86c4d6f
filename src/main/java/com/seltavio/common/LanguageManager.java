/*
 * Maps a language index to a Locale, saves the index in SettingsPrefs and applies the locale to
 * the context's resources configuration.
 */
package com.seltavio.common;

import android.content.Context;
import android.content.res.Configuration;

import com.seltavio.situps.utils.SettingsPrefs;

import java.util.Locale;

public final class LanguageManager {
	public static void setLanguage(Context ctx, int lang){
		Locale locale = null;
		// Indices 0 to 16 are fixed; for example, 14 gives Portuguese (Brazil) and 2 gives
		// Locale.TAIWAN. Any other value keeps the current configuration locale, yet that index is
		// still saved.
		switch (lang) {
		case 0:
			locale = Locale.ENGLISH;
			break;
		case 1:
			locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			locale = Locale.TAIWAN;
			break;
		case 3:
			locale = Locale.JAPANESE;
			break;
		case 4:
			locale = Locale.KOREAN;
			break;
		case 5:
			locale = Locale.GERMANY;
			break;
		case 6:
			locale = new Locale("ru");
			break;
		case 7:
			locale = new Locale("hu");
			break;
		case 8:
			locale = Locale.FRENCH;
			break;
		case 9:
			locale = Locale.ITALIAN;
			break;
		case 10:
			locale = new Locale("pl");
			break;
		case 11:
			locale = new Locale("es");
			break;
		case 12:
			locale = new Locale("cs");
			break;
		case 13:
			locale = new Locale("uk");
			break;
		case 14:
			locale = new Locale("pt", "BR");
			break;
		case 15:
			locale = new Locale("mk");
			break;
		case 16:
			locale = new Locale("nl");
			break;
		default:
			locale = ctx.getResources().getConfiguration().locale;
			break;
		}
	    Configuration config = ctx.getResources().getConfiguration();
	    // The configuration object returned by the resources is changed in place, and
	    // updateConfiguration then applies it.
	    config.locale = locale;
	    // Saved before the update, so the choice persists even if updateConfiguration throws and
	    // is ignored below.
	    SettingsPrefs.setLanguage(ctx, lang);
	    try {
	    		ctx.getResources().updateConfiguration(config, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
