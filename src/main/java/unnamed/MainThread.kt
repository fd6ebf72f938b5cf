/*
 * Posts f to the main looper after delay milliseconds, wrapped in ResultRunnable.
 */
package unnamed

import kotlin.Unit
import android.os.Handler
import android.os.Looper

fun runDelayedOnMain(delay: Long, f: Function0<Unit>) {
    Handler(Looper.getMainLooper()).postDelayed(ResultRunnable(f), delay)
}
