/*
 * Writes messages to android.util.Log under one fixed tag. Each call is filtered against a public
 * minimum level that starts at WARN.
 */
package unnamed;

import android.util.Log;

/**
 * TagManagerLogger delegates its logging to android.util.Log.
 */
public final class TagManagerLogger implements TagManagerLoggerInterface {

    private static final String LOG_TAG = "GoogleTagManager";
    /**
     * This is compared with the Log priority constants, which rise from VERBOSE to ERROR, and a
     * call is logged when its priority is at least this value. For example, with INFO, info, warn
     * and error are written, while debug and verbose are dropped.
     */
    public int logLevel = Log.WARN;

    public final void error(String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(LOG_TAG, message);
        }
    }

    @Override
    public final void error(String message, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            Log.e(LOG_TAG, message, throwable);
        }
    }

    @Override
    public final void debug(String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(LOG_TAG, message);
        }
    }

    @Override
    public final void verbose(String message) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(LOG_TAG, message);
        }
    }

    @Override
    public final void warn(String message) {
        if (logLevel <= Log.WARN) {
            Log.w(LOG_TAG, message);
        }
    }

    @Override
    public final void info(String message) {
        if (logLevel <= Log.INFO) {
            Log.i(LOG_TAG, message);
        }
    }

    public final void warnWithThrowable(String message, Throwable throwable) {
        if (logLevel <= Log.WARN) {
            Log.w(LOG_TAG, message, throwable);
        }
    }
}
