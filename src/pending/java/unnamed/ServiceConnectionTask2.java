/*
 * Runnable that finishes attaching an ActionHandler to a bound service. Holding the handler's
 * lock, it wraps the binder in a ServiceMessenger, sets state 2 and calls onConnected. When the
 * binder is null or the wrap throws, it reports the error through initComponent with 0 and a
 * message instead.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectionTask2 implements Runnable {
    public final ActionHandler owner;
    public final IBinder binder;

    public ServiceConnectionTask2(ActionHandler owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void run() {
        ActionHandler handler = this.owner;
        IBinder serviceBinder = this.binder;
        synchronized(handler) {
            if (serviceBinder == null) {
                handler.initComponent(0, "Null service connection");
            } else {
                try {
                    handler.clientService = new ServiceMessenger(serviceBinder);
                } catch (RemoteException e) {
                    handler.initComponent(0, e.getMessage());
                    // Returns so that state is left unchanged and onConnected is not called after
                    // a failure.
                    return;
                }

                handler.state = 2;
                handler.onConnected();
            }
        }
    }
}
