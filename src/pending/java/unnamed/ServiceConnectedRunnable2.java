/*
 * Runnable that finishes a service connection on the owner's behalf. It clears the owner's
 * connecting flag, then attaches the connection to the client and logs the event only if the
 * client is not already connected; otherwise the connection is left unattached.
 */
package unnamed;

public final class ServiceConnectedRunnable2 implements Runnable {
    public final ConnectionHolder owner;
    public final MeasurementServiceInterface connection;

    public ServiceConnectedRunnable2(ConnectionHolder connectionHolder, MeasurementServiceInterface measurementServiceInterface) {
        this.owner = connectionHolder;
        this.connection = measurementServiceInterface;
    }

    @Override
    public final void run() {
        // Holding the owner's monitor makes the flag reset and the attach one step with respect to
        // other code locking the same ConnectionHolder.
        synchronized (this.owner) {
            ConnectionHolder.setConnecting(this.owner, false);
            if (!this.owner.client.isConnected()) {
                this.owner.client.getLogger().verbose().log("Connected to service");
                this.owner.client.attachService(this.connection);
            }
        }
    }
}
