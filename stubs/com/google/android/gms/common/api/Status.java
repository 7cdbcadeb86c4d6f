// Stand-in for Google Play services' Status: the outcome of a call to the stand-in Fit store.
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    public static final int API_NOT_CONNECTED = 17;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Only 0 succeeds, unlike Play services' ≤ 0.
     */
    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }
}
