/*
 * Holds a service, an event parcel, two strings and a flag captured at construction. run() later
 * passes the parcel, both strings and the flag, in that order, to a() on the object returned by
 * H() of the service's e field.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {
    public final String firstValue;
    public final String secondValue;
    public final boolean flag;
    public final EventParcel eventParcel;
    public final AppMeasurementDynamiteService service;

    public ServiceEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, EventParcel eventParcel, String firstValue, String secondValue, boolean flag) {
        this.service = appMeasurementDynamiteService;
        this.eventParcel = eventParcel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.service.e.H().a(this.eventParcel, this.firstValue, this.secondValue, this.flag);
    }
}
