// Stand-in for Google Analytics: turns an exception into a short description for an exception hit.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public final class StandardExceptionParser {
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();
        // Google's parser takes the root cause's first in-app frame.
        String where = trace.length > 0 ? " (@" + trace[0] + ")" : "";
        return t.getClass().getSimpleName() + where + " {" + threadName + "}";
    }
}
