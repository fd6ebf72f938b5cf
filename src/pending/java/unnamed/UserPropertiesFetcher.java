/*
 * Runnable that, while holding the monitor of a shared AtomicReference, asks the measurement
 * service for all user properties with the given zzm metadata and flag. It stores the answer in
 * the reference, then notifies on it. A missing service or a RemoteException is logged and leaves
 * the reference unchanged, yet the notify still runs.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher implements Runnable {
    public final AtomicReference resultReference;
    public final zzm metadata;
    public final boolean flag;
    public final AppMeasurementImpl serviceClient;

    public UserPropertiesFetcher(AppMeasurementImpl serviceClient, AtomicReference resultReference, zzm metadata, boolean flag) {
        this.serviceClient = serviceClient;
        this.resultReference = resultReference;
        this.metadata = metadata;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // notify requires owning this monitor, which is why the whole fetch runs inside the
        // synchronized block.
        synchronized (this.resultReference) {
            try {
                MeasurementServiceInterface service = AppMeasurementImpl.getService(this.serviceClient);
                if (service == null) {
                    this.serviceClient.getLogger().getErrorLogger().log("Failed to get all user properties; not connected to service");
                    return;
                }
                this.resultReference.set(service.getUserProperties(this.metadata, this.flag));
                AppMeasurementImpl.onServiceUsed(this.serviceClient);
            } catch (RemoteException e) {
                this.serviceClient.getLogger().getErrorLogger().log("Failed to get all user properties; remote exception", e);
            } finally {
                // wakes the thread waiting on the reference, whatever the outcome
                this.resultReference.notify();
            }
        }
    }
}
