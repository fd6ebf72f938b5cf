/*
 * When the receiver is a ScopeCoroutine with a uCont, passes the exception to recoverStackTrace
 * with it; otherwise returns the exception unchanged.
 */
package unnamed

public fun AbstractCoroutine<*>.tryRecover(exception: Throwable): Throwable = (this as? ScopeCoroutine<*>)?.uCont?.let {
    recoverStackTrace(exception, it)
} ?: exception
