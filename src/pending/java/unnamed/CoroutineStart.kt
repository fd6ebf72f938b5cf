package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Failures while starting are routed to completion by runSafely rather than thrown to the caller.
 */
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) = runSafely(completion) {
    createCoroutineUnintercepted(completion).intercepted().resumeCancellable(Unit)
}

/**
 * Same as the no-receiver form, with receiver bound as this inside the block.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) = runSafely(completion) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Unit)
}
