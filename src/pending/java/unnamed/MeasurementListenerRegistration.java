/*
 * Adds a listener to the service's list of listener pairs and registers a proxy wrapping it with
 * the measurement manager, unless an equal listener is already in that list.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

/**
 * <p>Registers an {@link OnMeasurementEventListener} with the measurement service unless it is already registered.</p>
 */
public final class MeasurementListenerRegistration extends ServiceHost.ScreenListener {
    public final ServiceHost service;

    public final OnMeasurementEventListener listener;

    public MeasurementListenerRegistration(ServiceHost service, OnMeasurementEventListener listener) {
        // The qualified super call is needed because ScreenListener is an inner class of
        // ServiceHost.
        service.super();
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        // Compares with equals against the first element of each pair; a duplicate only logs a
        // warning and returns.
        for (int i = 0; i < ServiceHost.getListenerPairs(service).size(); i++) {
            if (listener.equals(ServiceHost.getListenerPairs(service).get(i).first)) {
                Log.w(ServiceHost.getTag(service), "OnEventListener already registered.");
                return;
            }
        }

        final ServiceHost.ListenerProxy proxy = new ServiceHost.ListenerProxy(listener);

        // The pair keeps the listener together with its proxy, the object actually registered with
        // the measurement manager.
        ServiceHost.getListenerPairs(service).add(new Pair<>(listener, proxy));
        ServiceHost.getMeasurementManager(service).registerOnMeasurementEventListener(proxy);
    }
}
