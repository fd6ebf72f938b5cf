/*
 * Under the owner's lock, clears the owner's connecting state and, only when the client is not yet
 * connected, logs and hands it the given service. The connecting state is cleared either way, so a
 * connected client keeps its service.
 */
package unnamed;

public final class ServiceConnectedRunnable implements Runnable {

    public final ServiceManager owner;

    public final MeasurementServiceInterface connection;

    public ServiceConnectedRunnable(ServiceManager owner, MeasurementServiceInterface service) {
        this.owner = owner;
        this.connection = service;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            ServiceManager.setConnecting(this.owner, false);
            if (!this.owner.client.isConnected()) {
                this.owner.client.getLogger().verbose().log("Connected to remote service");
                this.owner.client.setService(this.connection);
            }
        }
    }
}
