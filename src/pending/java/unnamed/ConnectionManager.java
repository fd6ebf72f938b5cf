/*
 * Runs a connection state machine over a set of API clients; the current ConnectionState receives
 * every call and callback. Transitions replace the state while holding the shared lock, run begin
 * on the new state, then signal all waiters on the lock's condition. Client callbacks (connected,
 * failure, suspended) are forwarded to the state under that same lock. postCallback and
 * postException move work onto the StateHandler's looper thread. The machine starts in
 * DisconnectedState.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionManager implements ApiConnection, ConnectionListener {

    public final Lock lock;
    public final Condition condition;
    public final Context context;
    public final ApiAvailability apiAvailability;
    public final StateHandler handler;
    public final ApiClientImpl statusController;
    public final Map<ApiDefinition.ClientKey<?>, ApiDefinition.Client> clients;
    public final ClientConfig settings;
    public final Map<ApiDefinition<?>, Boolean> apiOptIns;
    public final ApiDefinition.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
    public final ConnectionCallbacks callbacks;
    /**
     * Volatile because execute, enqueue, isConnected and connect read it without the lock, while
     * the switch methods replace it under the lock.
     */
    public volatile ConnectionState state;
    /**
     * The last failure, set by switchToFailed before the state changes.
     */
    public ConnectionResult connectionResult;
    public int pendingCount;
    /**
     * Emptied only when the current state's disconnect() returns true.
     */
    public final Map<ApiDefinition.ClientKey<?>, ConnectionResult> connectionErrors = new HashMap<>();

    public ConnectionManager(
        Context context,
        ApiClientImpl statusController,
        Lock lock,
        Looper looper,
        ApiAvailability apiAvailability,
        Map<ApiDefinition.ClientKey<?>, ApiDefinition.Client> clients,
        ClientConfig settings,
        Map<ApiDefinition<?>, Boolean> apiOptIns,
        ApiDefinition.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder,
        ArrayList<ApiCallbackHolder> list,
        ConnectionCallbacks callbacks
    ) {
        super();
        this.context = context;
        this.lock = lock;
        this.apiAvailability = apiAvailability;
        this.clients = clients;
        this.settings = settings;
        this.apiOptIns = apiOptIns;
        this.clientBuilder = clientBuilder;
        this.statusController = statusController;
        this.callbacks = callbacks;

        int size = list.size();
        for (int i = 0; i < size; ++i) {
            ApiCallbackHolder connectionCallbacks = (ApiCallbackHolder)list.get(i);
            // Each holder is attached to this manager before handler, condition and state are
            // assigned.
            connectionCallbacks.attach(this);
        }
        // The handler runs on the given looper, so work posted through postCallback and
        // postException runs on that looper's thread.
        this.handler = new StateHandler(this, looper);
        // The condition comes from the shared lock, so any thread that waits on it must hold that
        // lock.
        this.condition = lock.newCondition();
        this.state = new DisconnectedState(this);
    }

    @Override
    public final <A extends ApiDefinition.AnyClient, T extends ApiMethod<? extends ApiResult, A>> T execute(T task) {
        task.prepare();
        // What happens to the task depends on whichever state is current when the call arrives.
        return this.state.execute(task);
    }

    @Override
    public final <A extends ApiDefinition.AnyClient, R extends ApiResult, T extends ApiMethod<R, A>> T enqueue(T task) {
        task.prepare();
        return this.state.enqueue(task);
    }

    @Override
    public final boolean isConnected() {
        // Being connected is defined only by the state's type.
        return this.state instanceof ConnectedState;
    }

    @Override
    public final void disconnect() {
        // Only the connected state can request a disconnect; in any other state this call does
        // nothing.
        if(this.isConnected()) {
            ((ConnectedState)this.state).requestDisconnect();
        }
    }

    public final void switchToConnecting() {
        this.lock.lock();
        try {
            this.state = new ConnectingState(this, this.settings, this.apiOptIns, this.apiAvailability, this.clientBuilder, this.lock, this.context);
            // begin runs on the new state before waiters are signalled, so threads woken on the
            // condition see a state that has already started.
            this.state.begin();
            this.condition.signalAll();
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void switchToConnected() {
        this.lock.lock();
        try {
            // The status controller is notified before the connected state is installed and
            // started.
            this.statusController.notifyConnected();
            this.state = new ConnectedState(this);
            this.state.begin();
            this.condition.signalAll();
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void clearConnectionErrors() {
        // The recorded errors are kept unless the state reports that it disconnected.
        if(this.state.disconnect()) {
            this.connectionErrors.clear();
        }
    }

    @Override
    public final void connect() {
        // Unlike the callbacks below, this call is not wrapped in the lock here.
        this.state.connect();
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.lock.lock();
        try {
            this.state.onConnected(connectionHint);
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void switchToFailed(ConnectionResult connectionResult) {
        this.lock.lock();
        try {
            // The result is stored before the state is replaced and waiters are signalled, so
            // woken threads can read it.
            this.connectionResult = connectionResult;
            this.state = new DisconnectedState(this);
            this.state.begin();
            this.condition.signalAll();
        }
        finally {
            this.lock.unlock();
        }
    }

    public static ConnectionState getState(ConnectionManager connectionManager) {
        return connectionManager.state;
    }

    @Override
    public final void onConnectionFailure(ConnectionResult connectionResult, ApiDefinition<?> api, boolean z) {
        this.lock.lock();
        try {
            this.state.onConnectionFailure(connectionResult, api, z);
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void postCallback(StateCallback callback) {
        // Message code 1 carries a StateCallback; code 2 below carries a RuntimeException. The
        // StateHandler tells the two apart by this code.
        Message message = this.handler.obtainMessage(1, callback);
        this.handler.sendMessage(message);
    }

    public final void postException(RuntimeException runtimeException) {
        Message message = this.handler.obtainMessage(2, runtimeException);
        this.handler.sendMessage(message);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // String.valueOf turns a null prefix into "null"; each client's own dump is indented two
        // spaces further.
        String innerPrefix = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(this.state);
        for (ApiDefinition<?> api : this.apiOptIns.keySet()) {
            writer.append(prefix).append(api.getName()).println(":");
            // Every opted-in API must have a client under its key, or get returns null and this
            // call fails.
            this.clients.get(api.getClientKey()).dump(innerPrefix, fd, writer, args);
        }
    }

    public static Lock getLock(ConnectionManager connectionManager) {
        return connectionManager.lock;
    }
}
