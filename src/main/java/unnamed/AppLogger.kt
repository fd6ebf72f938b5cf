/*
 * Writes debug and error lines to Android's log under one fixed tag. Every error variant ends in
 * Log.e, so callers get the same tag and stack trace whichever name they use.
 */
package unnamed

import android.util.Log

object AppLogger {
    private const val TAG = "MEB"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = error(message, throwable)

    @JvmStatic
    fun log(throwable: Throwable) {
        // The throwable's message may be null here, and the stack trace is still recorded.
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun log(message: String, throwable: Throwable) = error(message, throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable) = log(throwable)
}
