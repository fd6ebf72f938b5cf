/*
 * Defines a Binder interface and its client proxy for the service named by the descriptor
 * com.google.android.youtube.player.internal.IYouTubeService. The static a(IBinder) returns the
 * local object when the binder has one attached that implements the interface; otherwise it wraps
 * the binder in the a_2 proxy. Each proxy method writes the interface token and its arguments into
 * a Parcel and calls transact with a fixed code. It then rethrows any remote exception and
 * recycles both parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IYouTubeService
        extends IInterface {
    public abstract IBinder b()
            throws RemoteException;

    public abstract void a(boolean value)
            throws RemoteException;

    public static abstract class a
            extends Binder
            implements IYouTubeService {
        public static IYouTubeService a(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when this descriptor was attached to a
            // local Binder, which lets same-process callers skip parceling.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.player.internal.IYouTubeService");
            if ((localInterface != null) && ((localInterface instanceof IYouTubeService)))
                return (IYouTubeService) localInterface;
            return new a_2(binder);
        }

        public static final class a_2
                implements IYouTubeService {
            /**
             * The binder every proxy call is sent through; asBinder also returns it.
             */
            public IBinder e;

            public a_2(IBinder binder) {
                this.e = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.e;
            }

            @Override
            public final IBinder b()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    // Code 1 with flags 0 is a blocking two-way call. readException rethrows any
                    // exception the service reported before the result binder is read.
                    this.e.transact(1, data, reply, 0);
                    reply.readException();
                    IBinder result = reply.readStrongBinder();
                    return result;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void a(boolean value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    // The boolean travels as an int, 1 or 0.
                    data.writeInt(value ? 1 : 0);
                    // Code 3; the reply carries nothing beyond a possible exception.
                    this.e.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
