package unnamed

import kotlin.Unit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A job sits in a coroutine context under the companion Key, so looking up Key finds it.
 * Completion handlers receive a nullable cause and return a Disposer for removal. attachChild
 * returns the handle used to detach the child.
 */
interface Job : CoroutineContext.Element {
    /**
     * Key for [Job] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<Job> {
        /**
         * Naming the object only forces its class to initialize. The expression's value is unused.
         */
        init {
            // makes sure the exception handler key is initialized together with this one
            CoroutineExceptionHandler
        }
    }

    /**
     * Returns `true` when this job is _active_ -- it was already started and has
     * not completed nor cancelled yet.
     */
    val isActive: Boolean

    /**
     * Starts coroutine related to this job (if any) if it was not started yet.
     * The result `true` if this invocation actually started coroutine or `false`
     * if it was already started or completed.
     */
    fun start(): Boolean

    /**
     * Returns a cancellation exception that this job was [cancelled][cancel] with.
     */
    val cancellationException: CancellationException?

    /**
     * Registers handler that is invoked once on completion of this job.
     */
    fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: Function1<Throwable?, Unit>
    ): Disposer

    /**
     * Cancels this job with an optional cancellation [cause].
     * A cause can be used to specify an error message or to provide other details on
     * a cancellation reason for debugging purposes.
     */
    fun cancel(cause: CancellationException? = null)

    /**
     * Attaches child job so that this job becomes a _parent_ and
     * returns a handle that should be used to detach it.
     */
    fun attachChild(child: PickedCommentCallback): ExceptionHandler
}
