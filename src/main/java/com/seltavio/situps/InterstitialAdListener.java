/*
 * Ad callbacks for the activity's interstitial. Each event is logged, the ad is reloaded after it
 * closes or after a failure with code 3, and a static flag on AdMobActivity is set once an ad
 * opens.
 */
package com.seltavio.situps;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {

  final AdMobActivity activity;

  InterstitialAdListener(AdMobActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded() {
    Log.e("InterstitialAd", "onAdLoaded");
    super.onAdLoaded();
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    Log.e("InterstitialAd", "onAdFailedToLoad:" + errorCode);
    // Only error code 3 triggers a reload; any other failure code is logged and nothing more.
    if (errorCode == 3) {
      activity.loadInterstitialAd();
    }
    super.onAdFailedToLoad(errorCode);
  }

  @Override
  public final void onAdClosed() {
    Log.e("InterstitialAd", "onAdClosed");
    activity.loadInterstitialAd();
    super.onAdClosed();
  }

  @Override
  public final void onAdOpened() {
    Log.e("InterstitialAd", "onAdOpened");
    super.onAdOpened();
    AdMobActivity.adDisabled = true;
  }
}
