/*
 * On run, readies the dispatcher's target and hands it the event. It calls handleMissingValue when
 * the value read through the event's g field is null, and handleValue otherwise.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzv;

public final class EventRunnable implements Runnable {
    public final zzv event;
    public final ServiceHolder dispatcher;

    public EventRunnable(ServiceHolder serviceHolder, zzv event) {
        this.dispatcher = serviceHolder;
        this.event = event;
    }

    @Override
    public final void run() {
        ServiceHolder.getTarget(this.dispatcher).ensureReady();
        if (this.event.g.zza() == null) {
            ServiceHolder.getTarget(this.dispatcher).handleMissingValue(this.event);
        } else {
            ServiceHolder.getTarget(this.dispatcher).handleValue(this.event);
        }
    }
}
