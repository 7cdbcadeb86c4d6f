/*
 * Broadcast receiver that copies the boolean "result" extra into OptionsActivity.googleFitResult,
 * applies it through applyGoogleFitResult and then refreshes the options list. Null intents and
 * intents without that extra are ignored.
 */
package com.seltavio.situps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OptionsResultReceiver extends BroadcastReceiver {
    final OptionsActivity activity;

    OptionsResultReceiver(final OptionsActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onReceive(final Context context, final Intent intent) {
        if(intent != null && intent.hasExtra("result")) {
            this.activity.googleFitResult = intent.getBooleanExtra("result", false);
            OptionsActivity.applyGoogleFitResult(this.activity);
            this.activity.refreshOptions();
        }
    }
}
