/*
 * Looks up the owner's config value for its app id and stores it in the shared AtomicReference
 * while holding that reference's lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultRunnable implements Runnable {

    public final BundleHandler owner;

    public final AtomicReference resultHolder;

    public BlockingResultRunnable(BundleHandler owner, AtomicReference receiver) {
        this.owner = owner;
        this.resultHolder = receiver;
    }

    @Override
    public final void run() {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(this.owner.getConfig().getValue(this.owner.getAppInfo().getAppId()));
            } finally {
                // notify in finally wakes one thread waiting on the same reference even when the
                // lookup throws, leaving the reference unchanged.
                this.resultHolder.notify();
            }
        }
    }
}
