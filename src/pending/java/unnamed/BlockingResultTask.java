/*
 * Runnable that fetches the bundle store entry for the owner's request key, stores it in the
 * shared AtomicReference and wakes a thread waiting on that reference's monitor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultTask implements Runnable {
    public final BundleHandler owner;
    public final AtomicReference reference;

    public BlockingResultTask(BundleHandler owner, AtomicReference reference) {
        this.owner = owner;
        this.reference = reference;
    }

    @Override
    public final void run() {
        synchronized (this.reference) {
            try {
                this.reference.set(this.owner.getBundleStore().fetch(this.owner.getRequest().getKey()));
            } finally {
                // In finally so a waiter wakes even if fetch throws, leaving the reference
                // unchanged; notify needs the lock taken above.
                this.reference.notify();
            }
        }
    }
}
