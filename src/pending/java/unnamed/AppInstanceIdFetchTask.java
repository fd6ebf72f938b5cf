/*
 * Runnable that asks the measurement service for the app instance id of the given request. A
 * non-null id is saved in both the identity and the persisted config, and the outcome always goes
 * to the callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzm;

public final class AppInstanceIdFetchTask implements Runnable {
    public AppInstanceIdFetchTask(final AppMeasurementImpl service, final zzm zzm, final EventParcel callback) {
        this.service = service;
        this.request = zzm;
        this.callback = callback;
    }

    public final AppMeasurementImpl service;
    public final zzm request;
    public final EventParcel callback;

    @Override
    public final void run() {
        String appInstanceId = null;
        try {
            final MeasurementServiceInterface measurementService = AppMeasurementImpl.getMeasurementService(this.service);
            // Returning here still runs the finally block, so the callback receives null.
            if (measurementService == null) {
                this.service.getLogger().errorLog().log("Failed to get app instance id");
                return;
            }
            appInstanceId = measurementService.getAppInstanceId(this.request);
            if (appInstanceId != null) {
                this.service.getIdentity().setAppInstanceId(appInstanceId);
                this.service.getPersistedConfig().appInstanceId.set(appInstanceId);
            }
            // Also reached when the service returned null, which leaves both stored ids as they
            // were.
            AppMeasurementImpl.onServiceCallCompleted(this.service);
        }
        catch (RemoteException ex) {
            this.service.getLogger().errorLog().log("Failed to get app instance id", ex);
        }
        finally {
            // Delivers the id on success, and null after a missing service or a RemoteException.
            this.service.getUtils().deliverResult(this.callback, appInstanceId);
        }
    }
}
