/*
 * Handles binder calls for the descriptor passed to the superclass: code 1 reads two strings, a
 * Bundle and a long, in that order, and passes them to onEvent; code 2 replies with getId(); other
 * codes return false as unhandled. The read order must match the sender's write order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerProxyStub extends DescriptorBinder implements EventHandler {

    public EventHandlerProxyStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int id = getId();
            reply.writeNoException();
            reply.writeInt(id);
        } else {
            onEvent(data.readString(), data.readString(), ParcelUtils.readParcelable(data, Bundle.CREATOR), data.readLong());
            reply.writeNoException();
        }
        return true;
    }
}
