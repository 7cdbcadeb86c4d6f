/*
 * Exception for Dropbox sync failures that carries an error code: ERROR_DEFAULT for message-only
 * errors, or the code given along with a cause.
 */
package com.seltavio.common;

public final class SyncException extends Exception {
    public static final int ERROR_DEFAULT = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_REST = 2;

    private int errorCode;

    /**
     * Leaves errorCode at its default of 0, which equals ERROR_DEFAULT.
     */
    public SyncException() {
    }

    public SyncException(String error) {
        super(error);
        errorCode = ERROR_DEFAULT;
    }

    public SyncException(Throwable cause, int error) {
        super(cause);
        errorCode = error;
    }
}
