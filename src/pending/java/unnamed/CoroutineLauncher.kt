package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {

    /**
     * The block runs in the given scope; the returned Job allows cancellation.
     */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /**
     * The block runs in the background scope on the given dispatcher.
     */
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = BackgroundScope.launch(context, block = block)

    fun runAsync(context: CoroutineContext, job: suspend CoroutineScope.() -> Unit): Job = launch(context, job)
}

/**
 * Starts a block in the given scope.
 */
fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
