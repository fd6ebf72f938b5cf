/*
 * Fetches user properties from the measurement service when run, stores the list in a shared
 * AtomicReference and notifies that reference's monitor. All the work happens while holding the
 * monitor. The finally block notifies on success, on a missing service and on a RemoteException
 * alike. Both failure paths store an empty list instead of leaving the reference unset.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzm;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class GetUserPropertiesTask implements Runnable {
    public final AppMeasurementImpl service;
    public final AtomicReference resultHolder;
    public final String origin;
    public final String propertyName;
    public final String appId;
    public final boolean includeInternal;
    public final zzm appMetadata;

    public GetUserPropertiesTask(AppMeasurementImpl appMeasurementImpl, AtomicReference reference, String origin, String propertyName, String appId, boolean includeInternal, zzm appMetadata) {
        this.service = appMeasurementImpl;
        this.resultHolder = reference;
        this.origin = origin;
        this.propertyName = propertyName;
        this.appId = appId;
        this.includeInternal = includeInternal;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        synchronized (resultHolder) {
            try {
                MeasurementServiceInterface serviceInterface = AppMeasurementImpl.getService(service);
                if (serviceInterface == null) {
                    service.getLogger().warn().logWithArgs("(legacy) Failed to get user properties; not connected to service", FilterLogger.forLog(origin), propertyName, appId);
                    resultHolder.set(Collections.emptyList());
                    return;
                }
                // An empty origin uses the call that takes appMetadata; any other origin uses the
                // origin-scoped call, which takes no appMetadata.
                if (TextUtils.isEmpty(origin)) {
                    resultHolder.set(serviceInterface.getUserProperties(propertyName, appId, includeInternal, appMetadata));
                } else {
                    resultHolder.set(serviceInterface.getUserPropertiesForOrigin(origin, propertyName, appId, includeInternal));
                }
                AppMeasurementImpl.markServiceUsed(service);
            } catch (RemoteException e) {
                service.getLogger().warn().logWithArgs("(legacy) Failed to get user properties; remote exception", FilterLogger.forLog(origin), propertyName, e);
                resultHolder.set(Collections.emptyList());
            } finally {
                // notify must run inside the synchronized block that owns the monitor; otherwise
                // it throws IllegalMonitorStateException.
                resultHolder.notify();
            }
        }
    }
}
