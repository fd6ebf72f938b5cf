/*
 * A Disposer contract that is also handed throwables and answers each one with a Boolean.
 */
package unnamed

interface ExceptionHandler: Disposer {

    fun handleException(throwable: Throwable): Boolean
}
