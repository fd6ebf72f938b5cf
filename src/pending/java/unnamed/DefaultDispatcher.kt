/*
 * A process-wide coroutine dispatcher that forwards every dispatch to one inner dispatcher. That
 * dispatcher is built from a config keyed by kotlinx.coroutines.io.parallelism, with a default of
 * max(64, defaultParallelism()). Calling close always throws, so the shared dispatcher cannot be
 * shut down.
 */
package unnamed
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlin.math.max

object DefaultDispatcher : ExecutorCoroutineDispatcher() {
    val dispatcher: CoroutineDispatcher = createDispatcher(
        createDefaultDispatcherConfig(
            "kotlinx.coroutines.io.parallelism",
            max(64, defaultParallelism())
        )
    )

    /**
     * Tasks handed to the executor are dispatched with an empty coroutine context.
     */
    override val executor: Executor = Executor { block -> dispatcher.dispatch(EmptyCoroutineContext, block) }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun close() {
        throw UnsupportedOperationException("DefaultDispatcher cannot be closed")
    }

    override fun toString(): String = "DefaultDispatcher"
}
