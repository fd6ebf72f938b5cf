/*
 * Parcelable.Creator that rebuilds Thing.zza objects from a Parcel and makes arrays of them.
 * createFromParcel loops while the parcel position is below the value SafeParcelReader.b returns,
 * taking a field id from each header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.Thing;

public final class ThingCreator implements Parcelable.Creator {


    @Override
    public final Object[] newArray(int size) {
        return new Thing.zza[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = SafeParcelReader.b(in);
        boolean flag = false;
        int intValue = 0;
        String str = null;
        Bundle bundle = null;
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.a(in);
            int fieldId = SafeParcelReader.a(readHeader);
            // Ids 1 to 4 fill the boolean, int, String and Bundle in that order, and any other id
            // goes to SafeParcelReader.D. Fields never seen keep false, 0 or null.
            if (fieldId == 1) {
                flag = SafeParcelReader.r(in, readHeader);
            } else if (fieldId == 2) {
                intValue = SafeParcelReader.y(in, readHeader);
            } else if (fieldId == 3) {
                str = SafeParcelReader.n(in, readHeader);
            } else if (fieldId != 4) {
                SafeParcelReader.D(in, readHeader);
            } else {
                bundle = SafeParcelReader.f(in, readHeader);
            }
        }
        // The loop's end value is passed with in to SafeParcelReader.q before the object is built.
        SafeParcelReader.q(in, validateObjectHeader);
        return new Thing.zza(flag, intValue, str, bundle);
    }
}
