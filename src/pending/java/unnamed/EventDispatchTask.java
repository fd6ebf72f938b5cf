/*
 * Runnable that hands its single EventParcel to the event dispatcher reached through the service
 * when run, so dispatch happens on whatever thread runs the task.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventDispatchTask implements Runnable {
    public final EventParcel eventParcel;
    public final AppMeasurementDynamiteService service;

    public EventDispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, EventParcel eventParcel) {
        this.service = appMeasurementDynamiteService;
        this.eventParcel = eventParcel;
    }

    @Override
    public final void run() {
        this.service.e.getEventDispatcher().dispatch(this.eventParcel);
    }
}
