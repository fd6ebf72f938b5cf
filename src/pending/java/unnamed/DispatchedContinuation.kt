/*
 * Completes a coroutine by handing its final state to the wrapped continuation uCont. Exceptional
 * completions resume it with the cause, and any other state resumes it with the value cast to T.
 */
package unnamed

open class DispatchedContinuation<in T>(
    context: CoroutineContext,
    @JvmField val uCont: Continuation<T>
) : AbstractCoroutine<T>(context, true), CallerStackFrame {

    /**
     * Exposes uCont as the caller frame, so stack walking continues into the wrapped continuation.
     */
    final override val callerFrame: CallerStackFrame?
        get() = uCont as CallerStackFrame?

    final override fun getStackTraceElement(): StackTraceElement? = null

    override val resultMode: Int get() = 2

    override val isScopedCoroutine: Boolean get() = false

    override fun afterResume(state: Any?, mode: Int) {
        if (state is CompletedExceptionally) {
            // mode 4 passes the original exception on without stack trace recovery
            val exception = state.cause.let {
                // In every mode except 4, the cause first goes through stack frame recovery
                // against uCont.
                if (mode == 4) it else it.recoverFromStackFrame(uCont)
            }
            uCont.resumeCoroutineWithException(exception, mode)
        } else {
            uCont.resumeCoroutine(state as T, mode)
        }
    }
}
