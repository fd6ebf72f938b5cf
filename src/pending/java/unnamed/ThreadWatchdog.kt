/*
 * Contract for watching threads with a timeout, with a start, pause, resume and stop lifecycle.
 */
package unnamed

interface ThreadWatchdog {

    val timeout: Long

    fun start()

    fun watch(thread: Thread)

    fun waitFor(lock: Any, timeout: Long)

    fun pause()

    fun resume()

    fun stop()

    fun wrap(block: Runnable): Runnable
}
