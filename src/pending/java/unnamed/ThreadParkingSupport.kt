/*
 * ThreadWatchdog backed by LockSupport: wait parks the current thread for up to nanos, watch
 * unparks a thread, and the lifecycle calls do nothing.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

object ThreadParkingSupport : ThreadWatchdog {
    override fun getTimeout() = System.nanoTime()
    override fun watch(thread: Thread) = LockSupport.unpark(thread)
    override fun wait(blocker: Any, nanos: Long) = LockSupport.parkNanos(blocker, nanos)
    override fun start() {}
    override fun stop() {}
    override fun wrap(block: Runnable) = block
    override fun pause() {}
    override fun resume() {}
}
