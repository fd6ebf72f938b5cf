package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the block off the main thread and returns when it has finished.
 */
suspend fun <T> withBackgroundThread(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
