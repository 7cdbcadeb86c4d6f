/*
 * Reads this app's version name from the package manager, looked up by the app's own package name.
 */
package com.seltavio.common;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public final class AppVersion {
	/**
	 * The versionName of this app's manifest, or "" if the package cannot be looked up.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// A failed lookup of the app's own package is logged and returned as the empty
			// fallback instead of being thrown.
			e.printStackTrace();
			return "";
		}
	}
}
