/*
 * Extends Continuation with a way to register a cancellation handler and a cancellable resume that
 * takes a VJ0.
 */
package unnamed

import kotlin.coroutines.Continuation

internal interface CancellableContinuation<in T> : Continuation<T> {

    fun invokeOnCancellation(handler: (Throwable) -> Unit)

    fun resumeCancellable(damn: VJ0, value: T)
}
