/*
 * Shows a thank-you web page in a full-screen WebView, with a progress bar that the chrome and
 * view clients reach through the activity. When the static shouldOpenBrowser flag is set, the same
 * page is also passed once to an external viewer and the flag is then cleared. The back key moves
 * to the options screen instead of returning to the previous activity.
 */
package com.seltavio.situps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltavio.common.AnalyticsTracker;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * <p/>
 * ThanksActivity
 * <p/>
 * This activity instance displays the thank you view, which is actually
 * a web page.
 * </p>
 */
public class ThanksActivity extends LanguageActivity {
    /**
     * Static, so it is shared by every instance of this activity; onCreate clears it after one
     * use, so later creations load the page only in the WebView.
     */
    private static boolean shouldOpenBrowser = false;
    private WebView webView;
    ProgressBar progressBar;

    // ----------------------------------------------------------------
    // - onCreate()
    // ----------------------------------------------------------------

    /**
     * Lifecycle callback upon activity creation.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features must be requested before setContentView, so these calls have to stay
        // above it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.more);

        // When the layout could not be set, no views are looked up and the page is never loaded.
        if (!contentFailed) {
            progressBar = (ProgressBar) findViewById(R.id.More_pb);
            webView = (WebView) findViewById(R.id.More_webView);
            webView.setWebChromeClient(new WebChromeHandler(ThanksActivity.this));
            webView.setWebViewClient(new WebViewHandler(ThanksActivity.this));
            WebSettings webSettings = webView.getSettings();
            // The WebView does not store logins or form entries typed into the page.
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(false);
            webView.loadUrl("http://vendor.example/language/thanks_situps.html");
            if (shouldOpenBrowser) {
                go("http://vendor.example/language/thanks_situps.html");
                shouldOpenBrowser = false;
            }
        }
    }

    @Override
    public final void initAds() {
    }

    // ----------------------------------------------------------------
    // - onKeyDown()
    // - go()
    // ----------------------------------------------------------------

    /**
     * A callback operation for when a key is pressed;  used to capture the 'back' press, so that
     * the user is sent to the options screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Starting the options screen and finishing this one keeps the thank-you page off the
            // back stack; returning true stops the default back handling.
            Intent intent = new Intent(this, OptionsActivity.class);
            this.startActivity(intent);
            this.finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void go(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer open in its own task, and ACTION_VIEW with the URI leaves the
        // choice of app to the system.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTracker.sendScreenView(this, "Thanks");
    }

}
