/*
 * Parcelable creator that rebuilds a zzf from the strong binder in a parcel, returning null when
 * the parcel holds no binder, and makes typed zzf arrays.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.iid.zzf;

public final class InstanceIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final IBinder strongBinder = parcel.readStrongBinder();
        if (strongBinder != null) {
            return new zzf(strongBinder);
        }
        return null;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new zzf[size];
    }
}
