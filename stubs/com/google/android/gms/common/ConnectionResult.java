// Stand-in for Google Play services' ConnectionResult: the outcome of a connection attempt. The
// stand-in client always connects, so no result ever carries a resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Google's version does nothing without a resolution; this one always throws.
        throw new IntentSender.SendIntentException("No resolution for error " + errorCode);
    }
}
