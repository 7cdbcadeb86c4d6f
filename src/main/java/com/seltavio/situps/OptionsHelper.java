/*
 * Each method builds one implicit intent and starts it from the options activity, which also
 * supplies the strings; nothing is kept between calls.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.net.Uri;

import com.seltavio.common.AppVersion;
import com.seltavio.common.MarketUtils;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * The options rows that hand over to another app: feedback by mail, sharing the app's store link,
 * and the translators' page.
 */
final class OptionsHelper {
    private static final String FEEDBACK_ADDRESS = "feedback@vendor.example";
    private static final String LOCALIZATION_URL = "http://vendor.example/language/";

    final OptionsActivity activity;

    OptionsHelper(OptionsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The subject names the app and its version.
     */
    final void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps, and the recipient comes
        // from the URI rather than from an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + AppVersion.getVersionName(activity));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.page02feedback)));
    }

    final void sendShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The text is the app name followed by the web store link for this package, as plain text,
        // so any app that sends text can pass it on.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
                + MarketUtils.getWebIntent(activity.getPackageName()).getDataString());
        // The chooser appears on each share, even when the user has a default app for text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.page02facebook)));
    }

    final void showLocalizationHelp() {
        // Opens the page in whatever app handles http links.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LOCALIZATION_URL)));
    }
}
