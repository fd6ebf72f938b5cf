/*
 * Passes a cause to the superclass, creating a CancellationException that names the continuation
 * when the cause is null. An atomic flag lets exactly one caller claim resumption.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeOnceCancellation (
    continuation: nH0<*>,
    cause: Throwable?,
    handled: Boolean
): OJ0(
    cause ?: CancellationException("Continuation ${continuation} was cancelled normally"),
    handled
) {

    /**
     * Starts at 0, and tryResume sets it to 1. It must stay a volatile int with this name for the
     * field updater.
     */
    @JvmField
    @Volatile
    var _resumed = 0

    // Succeeds only for the first caller
    fun tryResume(): Boolean = RESUMED_UPDATER.compareAndSet(this, 0, 1)

    companion object {
        // Bound to the field by the name "_resumed", so renaming that field makes creating the
        // updater fail.
        @JvmField
        val RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceCancellation::class.java, "_resumed")
    }
}
