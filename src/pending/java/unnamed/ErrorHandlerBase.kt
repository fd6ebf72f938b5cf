/*
 * Abstract error handler that is also a (Throwable) -> Unit; subclasses implement handleError.
 */
package unnamed

abstract class ErrorHandlerBase : ErrorHandlerBase2(), (Throwable) -> Unit {

    abstract fun handleError(error: Throwable)
}
