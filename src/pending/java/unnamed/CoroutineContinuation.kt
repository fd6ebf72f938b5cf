/*
 * Continuation base that caches its intercepted form and hands it back to the interceptor when
 * released.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class CoroutineContinuation(
    completion: Continuation<Any?>?,
    @JvmField val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * Takes the context from the completion; a null completion leaves it null, and reading context
     * then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    @JvmField
    var intercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    /**
     * Computed once: the interceptor's wrapper, or this continuation itself when no interceptor is
     * present.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // After release, intercepted() returns CompletedContinuation from the cache.
        this.intercepted = CompletedContinuation
    }
}
