/*
 * Captures a service, an event parcel and two strings. When run, it passes the parcel, appId and
 * origin, in that order, to the request handler reached from the service's e field, on whichever
 * thread runs the task.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DeferredEventTask2 implements Runnable {
	public final AppMeasurementDynamiteService service;
	public final EventParcel callback;
	public final String appId;
	public final String origin;

	public DeferredEventTask2(AppMeasurementDynamiteService service, EventParcel callback, String appId, String origin) {
		this.service = service;
		this.callback = callback;
		this.appId = appId;
		this.origin = origin;
	}

	@Override
	public final void run() {
		this.service.e.getRequestHandler().handleRequest(this.callback, this.appId, this.origin);
	}
}
