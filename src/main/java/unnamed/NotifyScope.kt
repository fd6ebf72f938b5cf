package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * Where download listeners hear about queue changes: the main thread.
 */
object NotifyScope : TaskScope(Dispatchers.Main)
