/*
 * Reads a value from the handler's config reader, using the session key and the lookup flag key,
 * and stores it in a shared AtomicReference. It then wakes a thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSetterRunnable implements Runnable {

    public final BundleHandler handler;

    public final AtomicReference result;

    public ResultSetterRunnable(final BundleHandler BundleHandler, final AtomicReference result) {
        this.handler = BundleHandler;
        this.result = result;
    }

    @Override
    public final void run() {
        // notify() requires holding the reference's monitor, so the read, the set and the wake-up
        // all happen inside this block.
        synchronized (this.result) {
            try {
                this.result.set(handler.getConfigReader().read(handler.getSession().getKey(), FeatureFlagKeys.LOOKUP_KEY));

            } finally {
                // Wake the thread waiting on the result
                this.result.notify();
            }
        }
    }
}
