/*
 * A ServiceHost screen listener bound to its owning host. It asks the host's service for the GMP
 * app id through the given callback, and when the fetch fails it answers that same callback with
 * null.
 */
package unnamed;

public final class GmpAppIdTask extends ServiceHost.ScreenListener {
    public final ServiceHost owner;
    public final ScreenCallback callback;

    public GmpAppIdTask(ServiceHost owner, ScreenCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void fetchGmpAppId() {
        ServiceHost.getService(this.owner).getGmpAppId(this.callback);
    }

    @Override
    public final void onFetchFailed() {
        this.callback.onResult(null);
    }
}
