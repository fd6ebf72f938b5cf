/*
 * Base for coroutine dispatchers that expose their Executor and can be closed through Closeable.
 */
package unnamed
import kotlinx.coroutines.CoroutineDispatcher

import java.io.Closeable
import java.util.concurrent.Executor

abstract class CloseableExecutorHolder : CoroutineDispatcher(), Closeable {
    abstract val executor: Executor
}
