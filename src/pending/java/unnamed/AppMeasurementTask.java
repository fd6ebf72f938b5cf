package unnamed;

import com.google.android.gms.measurement.internal.zzan;

import java.util.concurrent.Callable;

/**
 * Builds the event batch for one package on the service's manager.
 */
public final class AppMeasurementTask implements Callable<byte[]> {
    public final String packageName;
    public final ServiceHolder service;
    public final zzan event;

    public AppMeasurementTask(ServiceHolder serviceHolder, zzan event, String appId) {
        this.service = serviceHolder;
        this.event = event;
        this.packageName = appId;
    }

    @Override // java.util.concurrent.Callable
    public final byte[] call() {
        // Checks the manager is initialized before building.
        ServiceHolder.getManager(this.service).checkInitialized();
        ServiceHolder.getManager(this.service).getEventBatchBuilder().buildEventBatch(this.event, this.packageName);
        // Always ends by throwing a NullPointerException; no byte array is ever returned.
        throw null;
    }
}
