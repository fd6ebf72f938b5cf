/*
 * Adapts a plain function into a cancel handler, so both handle and invoke pass the cause to that
 * function.
 */
package unnamed

class InvokeOnCancel(val handler: Function1<Throwable, Unit>) : CancelHandler() {
    override fun handle(cause: Throwable) {
        handler.invoke(cause)
    }

    override fun invoke(cause: Throwable): Unit {
        handle(cause)
        return Unit
    }

    /**
     * Shows the handler's class name and this object's address, for debugging.
     */
    override fun toString(): String =
        "InvokeOnCancel[" + DebugStrings.classSimpleName(handler) + "@" + DebugStrings.hexAddress(this) + "]"
}
