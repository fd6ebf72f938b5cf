/*
 * Runnable that reads getAppIdentifier through the service's e field and delivers the result to
 * the callback with that field's utils.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementTask2 implements Runnable {
    public AppMeasurementTask2(final AppMeasurementDynamiteService service, final EventParcel callback) {
        this.service = service;
        this.callback = callback;
    }

    public final AppMeasurementDynamiteService service;
    public final EventParcel callback;

    @Override
    public final void run() {
        this.service.e.getUtils().deliverResult(this.callback, this.service.e.getAppIdentifier());
    }
}
