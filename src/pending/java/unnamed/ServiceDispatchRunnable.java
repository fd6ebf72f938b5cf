/*
 * A task that passes one item and its metadata to the holder's dispatcher. It first flushes the
 * dispatcher's queue and then picks one of two calls. If item.g.zza() returns null, it calls
 * uploadItem; otherwise it calls dispatchItem. The dispatcher is looked up from the holder afresh
 * on each use.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

public final class ServiceDispatchRunnable implements Runnable {
    public final zzm metadata;
    public final zzv item;
    public final ServiceHolder holder;

    public ServiceDispatchRunnable(ServiceHolder serviceHolder, zzv item, zzm metadata) {
        this.holder = serviceHolder;
        this.item = item;
        this.metadata = metadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flush always happens before the item is handed over.
        ServiceHolder.getDispatcher(this.holder).flushQueue();
        if (this.item.g.zza() == null) {
            ServiceHolder.getDispatcher(this.holder).uploadItem(this.item, this.metadata);
        } else {
            ServiceHolder.getDispatcher(this.holder).dispatchItem(this.item, this.metadata);
        }
    }
}
