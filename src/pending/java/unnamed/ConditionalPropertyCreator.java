/*
 * Rebuilds a zzv from a Parcel in SafeParcelable format by reading tagged fields until the
 * object's end offset. Each header's field id chooses which local receives the value. Fields that
 * are missing from the parcel keep their defaults of null, 0 or false. After the loop the reader
 * checks that the position stopped exactly at the end, then passes the locals to the zzv
 * constructor in field-id order, 2 through 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzv;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0L;
        long secondLong = 0L;
        long thirdLong = 0L;
        String firstString = null;
        String secondString = null;
        zzkq property = null;
        String thirdString = null;
        zzan firstItem = null;
        zzan secondItem = null;
        zzan thirdItem = null;
        boolean flag = false;
        // Fields may come in any order, and a later field with the same id overwrites an earlier
        // one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    property = SafeParcelReader.createParcelable(parcel, header, zzkq.CREATOR);
                    break;
                case 5:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    firstItem = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 9:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondItem = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 11:
                    thirdLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    thirdItem = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                default:
                    // Unknown ids, including id 1, are skipped using the size in their header, so
                    // extra fields do not stop parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse error if reading stopped anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzv(firstString, secondString, property, firstLong, flag, thirdString, firstItem, secondLong, secondItem, thirdLong, thirdItem);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size with every element null.
        return new zzv[size];
    }
}
