/*
 * Runnable that keeps a BundleHandler and a flag from construction and, when run, passes both to
 * the static BundleHandler.applyEnabled.
 */
package unnamed;

public final class VisibilityRunnable implements Runnable  {

    public final BundleHandler owner;
    public final boolean enabled;

    public VisibilityRunnable(BundleHandler bundleHandler, boolean enabled) {
        super();
        this.owner = bundleHandler;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        BundleHandler.applyEnabled(this.owner, this.enabled);
    }
}
