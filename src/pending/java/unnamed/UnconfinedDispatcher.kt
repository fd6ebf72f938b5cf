/*
 * Dispatcher whose isDispatchNeeded is always false, so coroutines using it run in the calling
 * thread; dispatch throws UnsupportedOperationException if it is called.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object UnconfinedDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        throw UnsupportedOperationException()
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false

    override fun toString(): String = "Unconfined"
}
