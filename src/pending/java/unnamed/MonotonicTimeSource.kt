/*
 * Singleton Duration whose millis reading comes from System.nanoTime, a clock that wall-clock
 * changes do not move.
 */
package unnamed

object MonotonicTimeSource : Duration() {
    override fun millis(): Long = System.nanoTime()
}
