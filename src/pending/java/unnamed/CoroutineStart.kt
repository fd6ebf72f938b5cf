package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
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

/**
 * Start options for coroutine builders.
 *
 * * [DEFAULT] - starts the block with [startCoroutineCancellable].
 * * [LAZY] - does not start the block.
 * * [ATOMIC] - starts the block with [startCoroutine].
 * * [UNDISPATCHED] - starts the block with [startCoroutineUndispatched].
 */
public enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Starts the corresponding block as a coroutine with this coroutine start strategy.
     *
     * * [DEFAULT] uses [startCoroutineCancellable]
     * * [ATOMIC] uses [startCoroutine]
     * * [UNDISPATCHED] uses [startCoroutineUndispatched]
     * * [LAZY] does nothing.
     */
    public operator fun <T> invoke(block: suspend () -> T, completion: Continuation<T>): Unit =
        when (this) {
            // DEFAULT can be cancelled before the block starts running.
            DEFAULT -> block.startCoroutineCancellable(completion)
            // ATOMIC starts the block even if it is cancelled before it runs.
            ATOMIC -> block.startCoroutine(completion)
            // UNDISPATCHED runs the block right away in the calling thread until its first
            // suspension.
            UNDISPATCHED -> block.startCoroutineUndispatched(completion)
            // LAZY starts nothing here; the caller starts the block later.
            LAZY -> Unit
        }

    /**
     * Starts the corresponding block with receiver as a coroutine with this coroutine start strategy.
     *
     * * [DEFAULT] uses [startCoroutineCancellable]
     * * [ATOMIC] uses [startCoroutine]
     * * [UNDISPATCHED] uses [startCoroutineUndispatched]
     * * [LAZY] does nothing.
     */
    public operator fun <R, T> invoke(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ): Unit =
        when (this) {
            DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            LAZY -> Unit
        }

    /**
     * Returns `true` when this coroutine start option is [LAZY].
     */
    public val isLazy: Boolean
        get() = this === LAZY
}
