/*
 * Fetches a deferred deep link on the worker thread, at most five times, using two stored
 * preferences to remember whether it succeeded and how many attempts were made.
 */
package unnamed;

public final class DeferredDeepLinkRunnable implements Runnable{
    public final BundleHandler host;

    public DeferredDeepLinkRunnable(BundleHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.checkOnWorkerThread();
        if (host.getPreferences().deferredDeepLinkRetrieved.get()) {
            host.getLogger().debug().log("Deferred Deep Link already retrieved. Not fetching again.");
            return;
        }
        long retryCount = host.getPreferences().deferredDeepLinkAttempts.get();
        host.getPreferences().deferredDeepLinkAttempts.set(retryCount + 1);
        // The count is increased before this check, so runs that see counts 0 to 4 fetch. The
        // sixth run sees 5, marks retrieval as done and stops.
        if (retryCount >= 5) {
            host.getLogger().error().log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
            host.getPreferences().deferredDeepLinkRetrieved.set(true);
            return;
        }
        host.owner.fetchDeferredDeepLink();
    }
}
