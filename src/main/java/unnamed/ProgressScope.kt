package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * Where download progress reaches its listeners: the main thread.
 */
object ProgressScope : TaskScope(Dispatchers.Main)
