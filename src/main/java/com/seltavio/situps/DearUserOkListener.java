/*
 * OK button of MainActivity's rating prompt: dismisses it and opens this app's own store listing.
 */
package com.seltavio.situps;

import android.content.DialogInterface;

import com.seltavio.common.MarketUtils;

/**
 * Takes the user to this app's store page to rate it.
 */
final class DearUserOkListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DearUserOkListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			// Uses getPackageName, so the listing is always this app's; with no store app the
			// catch falls back to the web intent.
			activity.startActivity(MarketUtils.getMarketIntent(activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
			activity.startActivity(MarketUtils.getWebIntent(activity.getPackageName()));
		}
	}
}
