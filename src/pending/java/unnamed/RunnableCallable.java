/*
 * Callable that, when run, makes sure the measurement service is initialized and then returns the
 * result of a store query built from the metadata and the two string arguments.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final MeasurementServiceImpl owner;
    public final zzm metadata;
    public final String firstArg;
    public final String secondArg;

    public RunnableCallable(final MeasurementServiceImpl owner, final zzm metadata, final String firstArg, final String secondArg) {
        this.owner = owner;
        this.metadata = metadata;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object call() {
        MeasurementServiceImpl.getService(this.owner).ensureInitialized();
        return MeasurementServiceImpl.getService(this.owner).getStore().query(this.metadata.e, this.firstArg, this.secondArg);
    }
}
