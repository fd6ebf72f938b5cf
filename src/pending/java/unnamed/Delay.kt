/*
 * Lets an implementation pause a coroutine by resuming a cancellable continuation from
 * scheduleResumeAfterDelay. Timeouts go to DefaultDelay unless overridden.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

interface Delay {
    suspend fun delay(timeMillis: Long) {
        if (timeMillis <= 0) return // don't delay
        // Cancelling the waiting coroutine ends this suspension early.
        return suspendCancellableCoroutine { continuation ->
            scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    fun invokeOnTimeout(timeMillis: Long, block: Runnable): Disposer =
        DefaultDelay.get().invokeOnTimeout(timeMillis, block)

    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)
}
