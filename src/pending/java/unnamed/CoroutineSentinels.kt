/*
 * Defines two named marker symbols, an event loop for the calling thread, and a
 * millisecond-to-nanosecond conversion clamped to 0 and Long.MAX_VALUE.
 */
package unnamed

val REMOVED_TASK: CurrencySymbol = CurrencySymbol("REMOVED_TASK")

val CLOSED_EMPTY: CurrencySymbol = CurrencySymbol("CLOSED_EMPTY")

fun currentThreadContext(): ThreadEventLoop {
    return ThreadDispatcher(Thread.currentThread())
}

fun millisToNanos(millis: Long): Long =
    when {
        millis <= 0 -> 0
        millis >= Long.MAX_VALUE / 1_000_000 -> Long.MAX_VALUE
        else -> millis * 1_000_000
    }
