/*
 * Runs coroutine blocks on a wrapped executor and implements Delay by scheduling on that executor
 * when it can. Scheduling is used only when canSchedule is set and the executor is a
 * ScheduledExecutorService. canSchedule starts false and changes only through updateCanSchedule.
 * Every rejection or missing scheduler falls back to FallbackDispatcher, and equality follows the
 * executor's identity.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

abstract class DispatcherExecutorBase : BaseDispatcher(), Delay {
    var canSchedule: Boolean = false

    // Returns null when the executor cannot schedule or rejects the task
    fun scheduleTask(block: Runnable, time: Long, unit: TimeUnit): ScheduledFuture<*>? {
        return try {
            (executor as? ScheduledExecutorService)?.schedule(block, time, unit)
        } catch (e: RejectedExecutionException) {
            null
        }
    }

    public override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    public override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // Only the wrapped block is submitted. On rejection, onRejected is signalled first and
            // then the original block is queued on the fallback.
            executor.execute(CoroutineDispatchers.dispatcher.wrap(block))
        } catch (e: RejectedExecutionException) {
            CoroutineDispatchers.dispatcher.onRejected()
            FallbackDispatcher.enqueue(block)
        }
    }

    public override fun equals(other: Any?): Boolean =
            other is DispatcherExecutorBase && other.executor === this.executor

    /**
     * Uses identity, which agrees with the reference comparison in equals.
     */
    public override fun hashCode(): Int = System.identityHashCode(executor)

    public override fun invokeOnTimeout(timeMillis: Long, block: Runnable): Disposer {
        return if (canSchedule) {
            // A rejected or impossible schedule yields null, which sends the timeout to the
            // fallback.
            scheduleTask(block, timeMillis, TimeUnit.MILLISECONDS)?.let { FutureDisposer(it) } ?: FallbackDispatcher.invokeOnTimeout(timeMillis, block)
        } else {
            FallbackDispatcher.invokeOnTimeout(timeMillis, block)
        }
    }

    fun updateCanSchedule() {
        canSchedule = enableRemoveOnCancel(executor)
    }

    public override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = if (canSchedule) {
            scheduleTask(ResumeTask(this, continuation), timeMillis, TimeUnit.MILLISECONDS)
        } else {
            null
        }
        if (future != null) {
            // Cancelling the continuation then cancels the scheduled resume.
            continuation.cancelFutureOnCancellation(future)
            return
        }
        FallbackDispatcher.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    public override fun toString(): String = executor.toString()
}
