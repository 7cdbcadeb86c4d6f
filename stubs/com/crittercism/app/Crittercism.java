// Stand-in for the Crittercism crash reporter: initializing only logs; no report is ever sent.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public final class Crittercism {
    private Crittercism() {
    }

    /** Initializes crash reporting for the given app id. */
    public static void a(Context context, String appId) {
        Log.i("Crittercism", "init " + appId + ": crash reports stay on this device");
    }
}
