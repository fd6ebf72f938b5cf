/*
 * Invoking this handler disposes its handle, whatever the cause.
 */
package unnamed

internal class DisposeOnCancelHandler(private val handle: Disposer) : BaseStateViewModel()  {
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString() = "DisposeOnCancel[$handle]"
}
