/*
 * TaskScope gives each subclass one scope whose supervisor job, dispatcher and logging handler
 * apply to everything it launches. UiScope is the app-wide instance on the main dispatcher.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A scope that lives as long as the app. A failing task is logged and does not cancel the others.
 */
abstract class TaskScope(dispatcher: CoroutineContext) : CoroutineScope {
    /**
     * The log tag is the concrete scope's class name, such as UiScope.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(javaClass.simpleName, "Task failed", throwable)
    }

    final override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher + errorHandler

    val scope: TaskScope get() = this

    /**
     * All four launch functions start the block the same way, with the scope's own context.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    fun safeLaunch(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
}

object UiScope : TaskScope(Dispatchers.Main)
