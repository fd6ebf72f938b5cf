/*
 * On run, has the owning ServiceHolder prepare the event with the config, then fetches the owner's
 * processor, calls ensureReady on it and hands it the prepared event.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzm;

/**
 * Runnable that prepares an event and passes it on together with its config.
 */
public final class DeferredEventTask implements Runnable {

    public final ServiceHolder owner;
    public final zzan event;
    public final zzm config;

    public DeferredEventTask(ServiceHolder owner, zzan event, zzm config) {
        this.owner = owner;
        this.event = event;
        this.config = config;
    }

    @Override
    public final void run() {
        zzan result = owner.prepareEvent(event, config);
        ServiceHolder.getProcessor(owner).ensureReady();
        // handleEvent receives the prepared result, not the original event, together with the
        // unchanged config.
        ServiceHolder.getProcessor(owner).handleEvent(result, config);
    }
}
