package com.seltavio.situps;

import android.os.AsyncTask;

/**
 * Background task bound to an AdMobActivity; does no work in the background.
 */
final class AdLoadTask extends AsyncTask {
    final AdMobActivity activity;

    AdLoadTask(AdMobActivity adMobActivity) {
        super();
        activity = adMobActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return null;
    }

}
