/*
 * WebViewClient for ThanksActivity that hands every navigation request to the activity's go
 * method.
 */
package com.seltavio.situps;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links on the page open in the browser, so the page itself stays in the view.
 */
final class WebViewHandler extends WebViewClient {
    final ThanksActivity activity;

    WebViewHandler(ThanksActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.go(url);
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }
}
