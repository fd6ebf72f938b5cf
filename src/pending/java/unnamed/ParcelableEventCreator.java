/*
 * Parcelable creator that reads a zzan from a safe-parcel layout: after validating the object
 * header, it reads fields by id up to the end position, then builds the object from the values
 * found.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzan;

public final class ParcelableEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        zzam parcelValue = null;
        String secondString = null;
        long longValue = 0L;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order: ids 2 and 4 are strings, 3 is a zzam and 5 is a
            // long. Unknown ids are skipped, so a parcel with extra fields still reads, and
            // missing fields stay null or 0.
            switch (SafeParcelReader.getFieldId(header)) {
                case 5:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    parcelValue = SafeParcelReader.createParcelable(parcel, header, zzam.CREATOR);
                    continue;
                case 2:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Checks that reading stopped at the end position the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzan(stringValue, parcelValue, secondString, longValue);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new zzan[size];
    }
}
