/*
 * Parcelable.Creator that reads a zzkq from a parcel written in SafeParcelable format.
 * validateObjectHeader gives the end position of the object. The loop then reads one field header
 * at a time and stores the value in a local chosen by field id, so fields can arrive in any order.
 * Ids outside 1..8 are skipped, and ensureAtEnd checks that reading stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzkq;

public final class AttributeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Any field that is missing keeps these defaults: null for the strings and for the boxed
        // Float, Long and Double, and 0 for the int and long.
        String str = null;
        int intValue = 0;
        long longValue = 0;
        Float f = null;
        Long l = null;
        Double d = null;
        String str2 = null;
        String str3 = null;

        // Each read moves dataPosition forward by that field's length, so the loop ends once the
        // position reaches the end from the header.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intValue = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(in, header);
                    break;
                case 4:
                    l = SafeParcelReader.readLongObject(in, header);
                    break;
                case 5:
                    f = SafeParcelReader.readFloatObject(in, header);
                    break;
                case 6:
                    str = SafeParcelReader.createString(in, header);
                    break;
                case 7:
                    str3 = SafeParcelReader.createString(in, header);
                    break;
                case 8:
                    d = SafeParcelReader.readDoubleObject(in, header);
                    break;
                default:
                    // Skipping unknown ids lets a parcel with extra fields still be read.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The arguments follow field ids 1 to 8 in order: the int, the string from id 2, the long,
        // the Long, the Float, the string from id 6, the string from id 7 and the Double.
        return new zzkq(intValue, str2, longValue, l, f, str, str3, d);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has the concrete zzkq type, so it can hold the objects that createFromParcel
        // returns.
        return new zzkq[size];
    }
}
