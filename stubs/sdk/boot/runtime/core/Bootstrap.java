// Stand-in for an outside boot SDK: initializing only logs.
package sdk.boot.runtime.core;

import android.util.Log;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
        Log.i("Bootstrap", "init");
    }
}
