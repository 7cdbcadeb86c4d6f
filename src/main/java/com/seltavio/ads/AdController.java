/*
 * Holds the id pair and size that a screen picks for its banner; resume and pause follow the
 * screen's lifecycle and leave the stored values unchanged.
 */
package com.seltavio.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/**
 * Plain stand-in for a screen's banner ad: no ad service is reachable here, so the ids and size
 * that initAds gives are only stored, and nothing is loaded or shown.
 */
public final class AdController {
	private String primaryId;
	private String secondaryId;
	/**
	 * Stays AdSize.BANNER unless setAdSize is called.
	 */
	private AdSize adSize = AdSize.BANNER;

	public AdController(Activity activity) {
	}

	public final void init(String primaryId, String secondaryId) {
		this.primaryId = primaryId;
		this.secondaryId = secondaryId;
	}

	public final void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public final void resume() {
	}

	public final void pause() {
	}
}
