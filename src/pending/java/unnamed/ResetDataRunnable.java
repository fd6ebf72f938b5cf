/*
 * A task that asks a service for a data reset using the given metadata. It fetches the service
 * through the static accessor at run time. When no service is returned, it logs an error and stops
 * before onDataReset. A RemoteException is logged too, but onDataReset still runs afterwards, so
 * onDataReset is skipped only when no service was found.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzm;

public final class ResetDataRunnable implements Runnable {
    public final AppMeasurementImpl measurement;
    public final zzm metadata;

    public ResetDataRunnable(AppMeasurementImpl appMeasurementImpl, zzm metadata) {
        this.measurement = appMeasurementImpl;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppMeasurementImpl appMeasurementImpl;
        IMeasurementService service = AppMeasurementImpl.getService(this.measurement);
        if (service == null) {
            appMeasurementImpl = this.measurement;
            appMeasurementImpl.getLogger().getErrorLog().log("Failed to reset data on the service: not connected to service");
            // This early return is why onDataReset never runs without a service.
            return;
        }
        try {
            service.resetData(this.metadata);
        } catch (RemoteException e) {
            this.measurement.getLogger().getErrorLog().log("Failed to reset data on the service: remote exception", e);
        }
        appMeasurementImpl = this.measurement;
        // Runs after both a successful call and a caught RemoteException.
        AppMeasurementImpl.onDataReset(appMeasurementImpl);
    }
}
