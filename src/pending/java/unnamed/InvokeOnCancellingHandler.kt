/*
 * Adapts a throwable-taking handler into a node bound to an HK0 job through IK0, with invoke
 * forwarding to b.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancellingHandler(
    job: HK0,
    @JvmField val handler: (Throwable?) -> Unit
) : IK0<HK0>(job) {

    // The handler runs at most once
    override fun b(e: Throwable?) {
        // compareAndSet flips _invoked from 0 to 1 atomically, so when threads race, only the
        // winner calls the handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(e)
        }
    }
    override fun invoke(cause: Throwable?) {
        b(cause)
    }
    override fun toString() = "InvokeOnCancelling[${eK0.a(this)}@${eK0.b(this)}]"

    companion object {
        @JvmField
        val invokedUpdater: AtomicIntegerFieldUpdater<InvokeOnCancellingHandler> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancellingHandler::class.java, "_invoked")
    }
    /**
     * Must remain a volatile Int field with this exact name, because the field updater finds it by
     * name through reflection.
     */
    @Volatile private var _invoked = 0
}
