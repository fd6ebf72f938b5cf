/*
 * Lets a Future be disposed as a DisposableHandle. Disposing cancels the Future without
 * interrupting a task that is already running.
 */
package unnamed

import java.util.concurrent.Future

private class DisposableFutureHandle(
    private val future: Future<*>
) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
