/*
 * Calls requestValue on the handler's service client with the stored AtomicReference and boolean
 * when it runs. The client is looked up at run time, not when the task is built.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleDispatchTask implements Runnable {

    public final AtomicReference handler;
    public final boolean success;
    public final BundleHandler bundleHandler;

    public BundleDispatchTask(BundleHandler bundleHandler, AtomicReference atomicReference, boolean flag) {
        this.bundleHandler = bundleHandler;
        this.handler = atomicReference;
        this.success = flag;
    }

    @Override
    public final void run() {
        this.bundleHandler.getServiceClient().requestValue(this.handler, this.success);
    }
}
