/*
 * Dispatcher provider whose dispatcher is EmptyCoroutineContext, so it adds nothing when combined.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object DefaultDispatcherHolder : DispatcherProvider {
    override val dispatcher: CoroutineContext
        get() = EmptyCoroutineContext
}
