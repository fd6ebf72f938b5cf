package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The dispatcher of the app's background work (files, database, network), and a start of such
 * work that outlives any screen.
 */
object AppDispatchers {
    @JvmField
    val BACKGROUND: CoroutineDispatcher = Dispatchers.IO

    val instance: AppDispatchers get() = this

    val background: CoroutineDispatcher get() = BACKGROUND

    fun background(): CoroutineDispatcher = BACKGROUND

    fun dispatcher(): CoroutineDispatcher = BACKGROUND

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = BackgroundScope.launch(BACKGROUND, block = block)
}

typealias DispatcherProvider = AppDispatchers
