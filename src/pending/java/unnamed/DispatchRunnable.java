/*
 * Holds a service, callback, zzan event and app id so that running it later, on whichever thread
 * runs it, passes the callback, event and app id to a method reached through the service.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzan;

public final class DispatchRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final EventParcel callback;
    public final zzan event;
    public final String appId;

    public DispatchRunnable(AppMeasurementDynamiteService service, EventParcel callback, zzan event, String appId) {
        this.service = service;
        this.callback = callback;
        this.event = event;
        this.appId = appId;
    }

    public final void run() {
        this.service.e.H().a(this.callback, this.event, this.appId);
    }
}
