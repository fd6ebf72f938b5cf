/*
 * Runnable that, when run, gets the handler of a ServiceHolder and prepares it before passing it
 * the stored zzm request.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzm;

public final class ServiceRequestRunnable implements Runnable {
    public final ServiceHolder service;
    public final zzm request;

    public ServiceRequestRunnable(ServiceHolder serviceHolder, zzm request) {
        this.service = serviceHolder;
        this.request = request;
    }

    @Override
    public final void run() {
        // prepare runs before handleRequest on each run, and the handler is fetched through the
        // static accessor both times.
        ServiceHolder.getHandler(this.service).prepare();
        ServiceHolder.getHandler(this.service).handleRequest(this.request);
    }
}
