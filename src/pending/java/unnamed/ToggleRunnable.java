/*
 * Runnable that, when run, passes the stored enabled flag to setEnabled on the listener that
 * ServiceManager2.getListener returns for the owner.
 */
package unnamed;

public final class ToggleRunnable implements Runnable {
    public final ServiceManager2 owner;
    public final boolean enabled;

    public ToggleRunnable(ServiceManager2 owner, boolean z) {
        this.owner = owner;
        this.enabled = z;
    }

    @Override
    public final void run() {
        ServiceManager2.getListener(this.owner).setEnabled(this.enabled);
    }
}
