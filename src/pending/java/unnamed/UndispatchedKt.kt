/*
 * Starts coroutine bodies at once on the calling thread instead of through a dispatcher, and
 * delivers a non-suspended result to completion directly or returns it.
 */
package unnamed

/**
 * Runs [block] right away in this coroutine and returns its result, or the suspension
 * marker when the block suspended or the coroutine could not complete with the result.
 */
internal fun <T, R> AbstractCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: Function2<R, Continuation<T>, Any?>): Any? {
    initParentJob()
    val result = try {
        block(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes a CompletedExceptionally result, so it takes the same
        // completion path as a value.
        CompletedExceptionally(e)
    }
    if (result === CoroutineUtils.coroutineSuspended) {
        return CoroutineUtils.coroutineSuspended
    }
    // When tryResume rejects the result, the caller gets the suspension marker rather than a
    // value.
    if (tryResume(result, 4)) {
        val finalState = takeState()
        if (finalState is CompletedExceptionally)
            throw recoverWithCause(finalState.cause)
        return unboxState(finalState)
    }
    return CoroutineUtils.coroutineSuspended
}

public fun <T> Function1<Continuation<T>, Any?>.startCoroutineUndispatched(completion: Continuation<T>) {
    intercepted(completion)
    val value = try {
        val context = completion.context
        // The thread context stays installed only for the call, and finally restores it even when
        // the body throws.
        val oldValue = updateThreadContext(context, null)
        try {
            invoke(completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        // A throw is handed to completion as a failure and returns at once, skipping the resume
        // below.
        completion.resumeWith(createFailure(exception))
        return
    }
    if (value !== CoroutineUtils.coroutineSuspended) {
        completion.resumeWith(value)
    }
}

public fun <R, T> Function2<R, Continuation<T>, Any?>.startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    intercepted(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            invoke(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        completion.resumeWith(createFailure(exception))
        return
    }
    if (value !== CoroutineUtils.coroutineSuspended) {
        completion.resumeWith(value)
    }
}
