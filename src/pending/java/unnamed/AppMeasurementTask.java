/*
 * A Callable that, when run, makes the service's manager check its initialization, then has the
 * manager's batch builder build an event batch from the stored event and package name.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzan;

import java.util.concurrent.Callable;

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
        ServiceHolder.getManager(this.service).checkInitialized();
        // Returns the byte array of the built event batch.
        return ServiceHolder.getManager(this.service).getEventBatchBuilder().buildEventBatch(this.event, this.packageName);
    }
}
