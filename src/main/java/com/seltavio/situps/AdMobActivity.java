/*
 * Acts as a startup activity: it runs app-wide setup, then either opens MainActivity or simply
 * finishes. onCreate initialises the startup SDKs and crash reporting, and installs CrashHandler
 * as the default uncaught exception handler. It then starts an ad loading task, may start the
 * update-config service, loads the shared interstitial ad and builds a DropboxManager. The
 * interstitial, the disable flag and the latest instance are static, so ChartActivity reaches the
 * ad through instance.showInterstitialAd(). When instance is null it calls startWithRestart
 * instead.
 */
package com.seltavio.situps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.crittercism.app.Crittercism;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seltavio.ads.AdConfig;
import com.seltavio.common.DropboxManager;
import com.seltavio.common.ErrorReporter;
import com.seltavio.recommend.AutoCheckUpdateConfigService;
import com.seltavio.recommend.RecommendPrefs;
import com.seltavio.situps.utils.SettingsPrefs;

import sdk.startup.core.AppInit;

import sdk.boot.runtime.core.Bootstrap;

public final class AdMobActivity extends Activity {
  public static InterstitialAd interstitialAd = null;
  public static boolean adDisabled = false;
  /**
   * Set by the constructor, so it holds the most recently created instance; callers test it for
   * null before showing an ad.
   */
  public static AdMobActivity instance = null;

  public AdMobActivity() {
    instance = this;
  }

  /**
   * Starts this activity in restart mode, in which it only initializes and finishes.
   */
  public static final void startWithRestart(Activity a) {
    final Intent intent = new Intent();
    // The restart extra is checked near the end of onCreate, which then finishes without launching
    // MainActivity.
    intent.putExtra("restart", true);
    intent.setComponent(new ComponentName(a.getApplicationContext(),
        AdMobActivity.class));
    a.startActivity(intent);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInit.init(this);
    Bootstrap.init();

    try {
      // Failures here, including Errors, are caught and printed so that the rest of startup still
      // runs.
      Crittercism.a(getApplicationContext(),
          "YOUR_CRITTERCISM_APP_ID");
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }

    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

    AdLoadTask adLoadTask = new AdLoadTask(this);
    adLoadTask.execute();

    SharedPreferences pref = RecommendPrefs.getPrefs(this);
    // The update service starts once the interval in days has passed since the last post. With
    // interval 5 and last post at T, delay = now - (T + 432000000), which turns positive just
    // after five days. With no stored post time (0), it is positive at once.
    int interval = pref.getInt("update_interval", 5);
    long lastPostTime = pref.getLong("last_post_time", 0L);
    long delay = System.currentTimeMillis() - (lastPostTime + interval * 86400000L);
    if (delay > 0) {
      Intent intent = new Intent(this, AutoCheckUpdateConfigService.class);
      startService(intent);
    }

    loadInterstitialAd();

    // An ExceptionInInitializerError from DropboxManager is reported and resets the
    // Dropbox-related settings; any other throwable is only reported.
    try {
      new DropboxManager(this);
    } catch (ExceptionInInitializerError e) {
      ErrorReporter.report(e);

      SettingsPrefs.clearHaveDropbox(this);
      SettingsPrefs.clearFirstDropbox(this);
      SettingsPrefs.markDropboxUsed(this);
      SettingsPrefs.markSettingTouched(this);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }

    final Intent intent = getIntent();
    // In restart mode the activity only finishes; otherwise MainActivity starts with
    // ShouldBackupRestore set to true, and this activity finishes.
    if (intent != null
        && getIntent().getBooleanExtra("restart", false)) {
      finish();
    } else {
      Intent mainIntent = new Intent(this, MainActivity.class);
      mainIntent.putExtra("ShouldBackupRestore", true);
      startActivity(mainIntent);
      finish();
    }

    Bootstrap.init();
  }

  public final InterstitialAd loadInterstitialAd() {
    // The shared interstitial is created once, on Gingerbread (API 9) and above, and a fresh ad
    // request is made on every call. On older versions, or if creation or loading throws, the
    // current static field is returned, which may be null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      try {
        if (interstitialAd == null) {
          interstitialAd = new InterstitialAd(this);
          interstitialAd.setAdUnitId(AdConfig.INTERSTITIAL_AD_UNIT_ID);

          interstitialAd.setAdListener(new InterstitialAdListener(this));
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        return interstitialAd;
      } catch (Exception e) {
        e.printStackTrace();
      } catch (Error e) {
        e.printStackTrace();
      }
    }
    return interstitialAd;
  }

  public final void showInterstitialAd() {
    // The disable flag suppresses showing entirely; an ad that has not finished loading is skipped
    // rather than waited for.
    if (adDisabled) {
      return;
    }

    try {
      InterstitialAd interstitialAd = loadInterstitialAd();
      if (interstitialAd != null && interstitialAd.isLoaded()) {
        interstitialAd.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }
  }
}
