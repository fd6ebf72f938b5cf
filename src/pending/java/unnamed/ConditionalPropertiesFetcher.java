/*
 * Runs one query for conditional properties against a measurement service and hands the resulting
 * list to a waiting thread through a shared AtomicReference. The whole run holds the reference's
 * monitor, so the waiter sees the stored value once notify wakes it. Because notify sits in
 * finally, the waiter is woken after a success, a missing service or a RemoteException, and the
 * last two both store an empty list.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzm;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetcher implements Runnable {

    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final String eventName;
    public final zzm filter;
    public final AppMeasurementImpl appMeasurement;

    public ConditionalPropertiesFetcher(AppMeasurementImpl appMeasurement, AtomicReference result, String appId, String origin, String eventName, zzm filter) {
        this.appMeasurement = appMeasurement;
        this.result = result;
        this.appId = appId;
        this.origin = origin;
        this.eventName = eventName;
        this.filter = filter;
    }

    @Override
    public final void run() {
        // notify must be called while holding this same monitor, and this block provides it; the
        // early return still passes through finally.
        synchronized(result) {
            try {
                MeasurementServiceInterface measurementServiceInterface = AppMeasurementImpl.getService(this.appMeasurement);
                if (measurementServiceInterface == null) {
                    this.appMeasurement.getLogger().error().log("(legacy) Failed to get conditional properties; not connected to service", FilterLogger.wrapAppId(this.appId), this.origin, this.eventName);
                    this.result.set(Collections.emptyList());
                    return;
                }

                // An empty or null appId selects the query that takes the filter. Otherwise the
                // per-app query runs and the filter is not used.
                if (TextUtils.isEmpty(this.appId)) {
                    this.result.set(measurementServiceInterface.getConditionalProperties(this.origin, this.eventName, this.filter));
                } else {
                    this.result.set(measurementServiceInterface.getConditionalPropertiesForApp(this.appId, this.origin, this.eventName));
                }

                // Reached only after a query succeeds; the early return and the catch both skip
                // it.
                AppMeasurementImpl.markServiceUsed(this.appMeasurement);
            } catch (RemoteException e) {
                this.appMeasurement.getLogger().error().log("(legacy) Failed to get conditional properties; remote exception", FilterLogger.wrapAppId(this.appId), this.origin, e);
                this.result.set(Collections.emptyList());
            } finally {
                this.result.notify();
            }
        }

    }
}
