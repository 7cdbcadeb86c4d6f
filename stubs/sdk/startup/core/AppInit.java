// Stand-in for an outside start-up SDK: initializing only logs.
package sdk.startup.core;

import android.content.Context;
import android.util.Log;

public final class AppInit {
    private AppInit() {
    }

    public static void init(Context context) {
        Log.i("AppInit", "init " + context.getPackageName());
    }
}
