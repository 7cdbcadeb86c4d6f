// Stand-in for Google Play services' PendingResult: the stand-in Fit store answers at once, so the
// result is already there when await is called.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Ignores the timeout; real await blocks.
     */
    public R await(long time, TimeUnit unit) {
        return result;
    }
}
