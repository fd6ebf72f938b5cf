package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoroutineLauncher {
    abstract fun getDispatcher(): CoroutineContext
    
    /**
     * The job runs in the given scope, defaulting to defaultScope(), on the dispatcher from
     * getDispatcher(); the returned Job allows cancellation.
     */
    fun runAsync(scope: CoroutineScope = defaultScope(), job: suspend
        CoroutineScope.() -> Unit): Job = scope.launch(
            getDispatcher()
        ) { job() }
}
