/*
 * A client that forwards its service-binding hooks to a delegate. asInterface, attachInterface,
 * getDescriptor and getStartAction each dereference the delegate field, so it must be set before
 * any of them runs.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class DelegatingClient<T extends IInterface> extends ClientBase<T>
{
    public CallbackHub.Delegate<T> delegate;

    public CallbackHub.Delegate<T> getDelegate() {
        return delegate;
    }

    @Override
    public T asInterface(final IBinder binder) {
        return this.delegate.asInterface(binder);
    }

    @Override
    public void attachInterface(final int state, final T service) {
        this.delegate.attachInterface(state, service);
    }

    @Override
    public String getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public String getStartAction() {
        return this.delegate.getStartAction();
    }

    protected DelegatingClient() {
        // The base class gets nulls and 0; the behavior comes from the delegate.
        super(null, null, 0, null, null, null);
    }
}
