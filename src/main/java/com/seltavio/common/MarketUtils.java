/*
 * Builds view intents for an app's store listing from its package name, either by the market
 * scheme or as a web page.
 */
package com.seltavio.common;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open an app's store page, in the store app or, as a fallback, in a browser.
 */
public final class MarketUtils {
	public static Intent getMarketIntent(String pkg) {
		// Starting this throws ActivityNotFoundException when no app handles the market scheme;
		// the shown callers catch that and fall back to getWebIntent.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
	}

	public static Intent getWebIntent(String pkg) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
	}
}
