/*
 * Screen listener created as an inner instance of its ServiceHost, hence host.super(). Running it
 * asks the host's service for the cached app instance ID and passes the result to the callback. On
 * failure the callback receives null instead.
 */
package unnamed;

public final class ServiceScreenListener extends ServiceHost.ScreenListener {

    public final ScreenCallback callback;
    public final ServiceHost host;

    public ServiceScreenListener(ServiceHost host, ScreenCallback callback) {
        host.super();
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        ServiceHost.getService(host).getCachedAppInstanceId(this.callback);
    }

    @Override
    public final void onFailure() {
        this.callback.onResult(null);
    }

}
