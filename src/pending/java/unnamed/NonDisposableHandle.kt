/*
 * No-op singleton: dispose does nothing, and handleException returns false for every cause.
 */
package unnamed

object NonDisposableHandle : Disposer, ExceptionHandler {
    
    override fun handleException(cause: Throwable): Boolean = false
    override fun dispose() {}

    public override fun toString(): String = "NonDisposableHandle"
}
