package com.seltavio.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdSize;

/**
 * A screen's banner ad. initAds runs before the screen has its layout, so the ids and size are
 * only stored there, and the banner belongs to the resumed screen. No ad service is reachable
 * here, so nothing is loaded; a screen that set no ids shows no banner.
 */
public final class AdController {
	private final Activity activity;
	private String primaryId;
	private String secondaryId;
	private AdSize adSize = AdSize.BANNER;
	private boolean showing;

	public AdController(Activity activity) {
		this.activity = activity;
	}

	public final void init(String primaryId, String secondaryId) {
		this.primaryId = primaryId;
		this.secondaryId = secondaryId;
	}

	public final void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public final void resume() {
		// The secondary id is the fallback when the primary one is unset.
		String id = primaryId != null && primaryId.length() > 0 ? primaryId : secondaryId;
		showing = id != null && id.length() > 0;
		if (showing) {
			Log.d("AdController", "banner " + id + " (" + adSize + ") on " + activity.getClass().getSimpleName());
		}
	}

	public final void pause() {
		showing = false;
	}
}
