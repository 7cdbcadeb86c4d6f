/*
 * Click handler for MainActivity's promoted-app icon; it reads the package to open from
 * activity.promotedPackage.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.MarketUtils;

/**
 * Opens the store page of the promoted app, or its web page when no store app is there.
 */
final class AppIconClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	AppIconClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		try {
			// startActivity throws when nothing handles the market scheme, and the catch then
			// opens the same listing by web intent.
			activity.startActivity(MarketUtils.getMarketIntent(activity.promotedPackage));
		} catch (Exception e) {
			e.printStackTrace();
			activity.startActivity(MarketUtils.getWebIntent(activity.promotedPackage));
		}
	}
}
