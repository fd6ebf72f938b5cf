package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * Converts this executor service to an [ExecutorCoroutineDispatcher].
 */
fun ExecutorService.asCoroutineDispatcher(): ExecutorCoroutineDispatcher =
    (this as Executor).asCoroutineDispatcher() as ExecutorCoroutineDispatcher

/**
 * Wraps this executor in a [CoroutineDispatcher].
 */
fun Executor.asCoroutineDispatcher(): CoroutineDispatcher = ExecutorDispatcher(this)
