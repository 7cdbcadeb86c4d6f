// Stand-in for Google Play services ads: the ad event listener the app extends; it does nothing itself.
package com.google.android.gms.ads;

public class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
