package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Passes an exception to the [CoroutineExceptionHandler] of the context. If there is none, or if that handler throws,
 * the exception goes to the uncaught-exception handling instead.
 */
object CoroutineExceptions {

    /**
     * Never throws from handler failure: a handler that throws is combined with the original
     * exception and both go to uncaught handling.
     */
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {

        try {

            // use the specified handler to handle this exception
            context[CoroutineExceptionHandler]?.let {
                it.handleException(context, exception)
                // Returning here skips the uncaught fallback; it only runs when the context has no
                // handler.
                return
            }

        } catch (handlerException: Throwable) {

            handleUncaughtException(context, combineExceptions(exception, handlerException))
            return
        }
        handleUncaughtException(context, exception)
    }

    @JvmStatic
    fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
        // A handler rethrowing the same exception is passed on unchanged rather than wrapped
        // around itself.
        if (originalException === thrownException) return originalException

        // The handler's exception becomes the cause and the original is kept as suppressed, so
        // neither is lost.
        return RuntimeException("Exception while trying to handle coroutine exception", thrownException)
                .apply { addSuppressed(originalException) }
    }

}
