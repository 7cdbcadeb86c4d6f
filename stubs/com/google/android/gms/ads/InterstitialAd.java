// Stand-in for Google Play services ads: no ad is ever loaded. Each load request is answered,
// posted on the main thread, with onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR), as no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // No check that an ad unit id was set; Google's InterstitialAd throws
        // IllegalStateException from loadAd without one.
        Log.i("InterstitialAd", "loadAd " + adUnitId + ": no ad available");
        final AdListener listener = adListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("InterstitialAd", "show " + adUnitId + ": nothing loaded");
    }
}
