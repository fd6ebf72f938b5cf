/*
 * Runnable that calls the callable and passes its result to the callback's onSuccess; any
 * Exception, including one thrown by onSuccess itself, goes to onError instead.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResultDeliveryTask implements Runnable {
    public final ResultCallback2 callback;
    public final Callable callable;

    public ResultDeliveryTask(ResultCallback2 callback, Callable callable) {
        this.callback = callback;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.callback.onSuccess(this.callable.call());
        } catch (Exception e) {
            this.callback.onError(e);
        }
    }
}
