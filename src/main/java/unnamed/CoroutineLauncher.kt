package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineLauncher {

    /**
     * The block runs in the given scope; the returned Job allows cancellation.
     */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /**
     * The block runs in the background scope on the given dispatcher.
     */
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = BackgroundScope.launch(context, block = block)

    /**
     * Runs the block on the given dispatcher and returns when it has finished.
     */
    suspend fun <T> runAsync(context: CoroutineContext, job: suspend CoroutineScope.() -> T): T = withContext(context, job)
}

/**
 * Starts a block in the given scope.
 */
fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
