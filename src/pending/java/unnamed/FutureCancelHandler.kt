/*
 * On cancellation, cancels the wrapped future without interrupting a thread already running it.
 */
package unnamed

import java.util.concurrent.Future

internal class FutureCancelHandler(private val future: Future<*>) : BaseStateViewModel() {
    override fun onCancel(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
