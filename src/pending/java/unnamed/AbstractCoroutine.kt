package unnamed

public abstract class AbstractCoroutine<in T>(
    private val parentContext: CoroutineContext,
    active: Boolean
) : BaseJob(active), Job, Continuation<T>, DispatcherProvider {

    /**
     * The context of the coroutine that corresponds to this job.
     */
    @Suppress("LeakingThis")
    public final override val context: CoroutineContext = parentContext + this

    /**
     * Returns `true` when this coroutine is active.
     */
    public override val isActive: Boolean get() = super.isActive

    public override fun dispatcher(): CoroutineContext {
        return context
    }

    final override fun handleOnCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    /**
     * Routes the final state either to [onCompletedExceptionally] or to [onCompleted].
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onCompletionInternal(state: Any?) {
        // A state of CompletedExceptionally means failure; every other state is a normal result
        // and is cast to T without a check.
        if (state is CompletedExceptionally) {
            onCompletedExceptionally(state.cause, state.handled)
        } else {
            onCompleted(state as T)
        }
    }

    // prefixes the coroutine name from the context, when there is one
    public override fun nameString(): String {
        // Without a coroutine name in the context, the plain base name is returned.
        val coroutineName = context.coroutineName ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    final override fun onCancelling() {
        onCancelled()
    }

    /**
     * Attaches this coroutine to the job found in the parent context.
     */
    fun initParentJob() {
        initParentJobInternal(parentContext[Job])
    }

    final override fun resumeWith(result: Result<T>) {
        // Turns the Result into a completion state and finishes with the mode from resultMode.
        completeResume(toState(result), resultMode)
    }

    fun <R> start(start: CoroutineStart, receiver: R, block: (R, Continuation<T>) -> Any?) {
        // Parent attachment must happen before the block runs, so cancelling the parent reaches
        // this coroutine from its very first step.
        initParentJob()
        start.invoke(block, receiver, this)
    }

    /**
     * Invoked when this coroutine completes with the specified exception.
     */
    open fun onCompletedExceptionally(cause: Throwable, handled: Boolean) {}

    /**
     * Invoked when this coroutine completes with the specified result.
     */
    open fun onCompleted(value: T) {}

    /**
     * Mode used when completing from [resumeWith].
     */
    open val resultMode: Int get() = 0

    open fun onCancelled() {}
}
