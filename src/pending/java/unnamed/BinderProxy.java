/*
 * Wraps a remote IBinder with its interface descriptor: callers build a request with
 * createRequestParcel, fill it, then pass it to transact, which sends it and rethrows any remote
 * exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy
    implements IInterface
{

    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder ibinder, String s)
    {
        binder = ibinder;
        descriptor = s;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    public final Parcel createRequestParcel()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Flag 0 makes a blocking two-way call, and readException rethrows an error written into the
     * reply. Both parcels are recycled, so the request must not be reused.
     */
    public final void transact(int i, Parcel parcel)
    {
        Parcel parcel2 = Parcel.obtain();
        try
        {
            IBinder ibinder = binder;
            ibinder.transact(i, parcel, parcel2, 0);
            parcel2.readException();
        }
        catch (RemoteException e)
        {
            // propagated without a checked declaration
            throw sneakyThrow(e);
        }
        finally
        {
            parcel.recycle();
            parcel2.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
