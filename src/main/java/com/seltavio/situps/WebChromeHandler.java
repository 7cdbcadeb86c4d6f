/*
 * WebChromeClient for ThanksActivity's WebView that copies load progress into the activity's
 * progressBar field.
 */
package com.seltavio.situps;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress on the activity's progress bar, and hides the bar once the
 * page is loaded.
 */
final class WebChromeHandler extends WebChromeClient {
    final ThanksActivity activity;

    WebChromeHandler(ThanksActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is GONE and takes no space; any lower value makes it visible again, so a
        // new load shows it once more.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
