/*
 * Runs one event send against the measurement service taken from its owner. With no service it
 * passes a discard message to the error logger and returns early, skipping finishSend. Otherwise
 * the foreground flag chooses between the owner's sendEvent and direct calls on the service.
 * finishSend follows either path.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzm;

public final class ServiceEventSender implements Runnable {
    public final String eventName;
    public final boolean useAppContext;
    public final zzan eventData;
    public final zzm requestInfo;
    public final AppMeasurementImpl owner;
    public final boolean sendInForeground;

    public ServiceEventSender(AppMeasurementImpl appMeasurementImpl, boolean sendInForeground, boolean useAppContext, zzan eventData, zzm requestInfo, String eventName) {
        this.owner = appMeasurementImpl;
        this.sendInForeground = sendInForeground;
        this.useAppContext = useAppContext;
        this.eventData = eventData;
        this.requestInfo = requestInfo;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        MeasurementServiceInterface service = AppMeasurementImpl.getService(this.owner);
        if (service == null) {
            this.owner.getLogger().getErrorLogger().a("Discarding data. Failed to send event to service");
            return;
        }
        if (this.sendInForeground) {
            AppMeasurementImpl measurement = this.owner;
            // With useAppContext true, null is passed instead of eventData.
            zzan eventToSend = this.useAppContext ? null : this.eventData;
            measurement.sendEvent(service, eventToSend, this.requestInfo);
        } else {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // TextUtils.isEmpty is true for a null or empty name, which selects the
                // two-argument call; a named event passes the event name and the session info
                // instead.
                if (TextUtils.isEmpty(this.eventName)) {
                    service.a(this.eventData, this.requestInfo);
                } else {
                    service.a(this.eventData, this.eventName, this.owner.getLogger().getSessionInfo());
                }
            } catch (RemoteException e) {
                // A RemoteException is caught and passed to the error logger, and finishSend still
                // runs afterwards.
                this.owner.getLogger().getErrorLogger().a("Failed to send event to the service", e);
            }
        }
        AppMeasurementImpl.finishSend(this.owner);
    }
}
