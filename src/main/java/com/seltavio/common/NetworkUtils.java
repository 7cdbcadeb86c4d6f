/*
 * Checks for network connectivity through ConnectivityManager's active network.
 */
package com.seltavio.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
	/**
	 * True when the active network is connected. No active network counts as unavailable.
	 */
	public static boolean isAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is still connecting reports isConnected as false, so it also
		// counts as unavailable.
		return info != null && info.isConnected();
	}
}
