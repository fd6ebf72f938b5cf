package unnamed
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher

import kotlin.math.max

/**
 * Shared dispatcher whose parallelism is at least 64, or higher when the default parallelism is
 * larger. The property name is given as the config key.
 */
object DefaultDispatcher : ExecutorCoroutineDispatcher() {
    val dispatcher: CoroutineDispatcher = createDispatcher(
        createDefaultDispatcherConfig(
            "kotlinx.coroutines.io.parallelism",
            max(64, defaultParallelism())
        )
    )

    /**
     * The dispatcher is shared process-wide, so closing it always throws.
     */
    override fun close() {
        throw UnsupportedOperationException("DefaultDispatcher cannot be closed")
    }

    override fun toString(): String = "DefaultDispatcher"
}
