/*
 * Registers a FutureCancelHandler for the given future, to run when the continuation is cancelled.
 */
package unnamed

import java.util.concurrent.Future

fun CancellableContinuation<*>.cancelFutureOnCancellation(
    future: Future<*>,
) {
    invokeOnCancellation(FutureCancelHandler(future))
}
