/*
 * Writes an error-level log entry with a fixed tag, the message and the throwable's stack trace.
 */
package unnamed;

import android.util.Log;

public final class YouTubeLogger {
    public static void logError(String message, Throwable cause) {
        Log.e("YouTubeAndroidPlayerAPI", message, cause);
    }
}
