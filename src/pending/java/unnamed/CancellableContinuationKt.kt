/*
 * Disposes handle through DisposeOnCancelHandler when this continuation gets cancelled.
 */
package unnamed

public fun CancellableContinuation<*>.disposeOnCancellation(handle: Disposer): Unit =
    invokeOnCancellation(DisposeOnCancelHandler(handle))
