/*
 * Runs a database query as a Callable. call initializes the service held by serviceHolder, then
 * queries its database with metadata.e and the name and origin fixed at construction, and returns
 * the result.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.Callable;

public final class MetadataCallable implements Callable {

    public final zzm metadata;
    public final String name;
    public final String origin;
    public final ServiceHolder serviceHolder;

    public MetadataCallable(ServiceHolder serviceHolder, zzm databaseZzm, String name, String origin) {
        this.serviceHolder = serviceHolder;
        this.metadata = databaseZzm;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        // initialize runs on every call and always before the query.
        ServiceHolder.getService(this.serviceHolder).initialize();
        return ServiceHolder.getService(this.serviceHolder).getDatabase().query(this.metadata.e, this.name, this.origin);
    }
}
