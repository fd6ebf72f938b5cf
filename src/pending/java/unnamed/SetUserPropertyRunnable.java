/*
 * Runnable that sends a user property, or a clearing of it, to the measurement service held by an
 * AnalyticsScreenTracker. It looks the service up when it runs. If there is none, it logs an error
 * and drops the data; otherwise it sends the property with its zzm request and then tells the
 * tracker that the service was called.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzm;

public final class SetUserPropertyRunnable implements Runnable {
    public final AnalyticsScreenTracker owner;
    public final boolean clearValue;
    public final zzkq property;
    public final zzm request;

    public SetUserPropertyRunnable(AnalyticsScreenTracker analyticsScreenTracker, boolean clear, zzkq property, zzm request) {
        this.owner = analyticsScreenTracker;
        this.clearValue = clear;
        this.property = property;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementServiceInterface service = AnalyticsScreenTracker.getService(this.owner);
        // A missing service ends the run after the error log, without sending anything and without
        // calling onServiceCalled.
        if (service == null) {
            this.owner.getLogger().error().log("Discarding data. Failed to set user property");
            return;
        }
        // When clearValue is true, null goes out in place of the property, together with the same
        // request.
        this.owner.sendToService(service, this.clearValue ? null : this.property, this.request);
        // onServiceCalled only runs after sendToService has returned.
        AnalyticsScreenTracker.onServiceCalled(this.owner);
    }
}
