/*
 * Rebuilds a zzu from a parcel written in the SafeParcel layout. It reads field headers until the
 * object's end, keeps field 1 as a boolean and skips every other field. If field 1 never appears,
 * the value stays false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.icing.zzu;

public final class ZzuParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Checks that the read position landed exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzu(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzu[i];
    }
}
