/*
 * Rebuilds GoogleNowAuthState objects from a Parcel, reading tagged fields while the parcel's
 * position is below the bound computed at the start.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.search.GoogleNowAuthState;

public final class GoogleNowAuthStateCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new GoogleNowAuthState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        String str = null;
        String str2 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            // Field ids 1 and 2 fill the two strings and id 3 the long; any other id goes to the
            // default branch. Absent fields keep their defaults, so a parcel with only field 3
            // yields two null strings.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.n(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.n(parcel, header);
                    break;
                case 3:
                    j = SafeParcelReader.A(parcel, header);
                    break;
                default:
                    SafeParcelReader.D(parcel, header);
                    break;
            }
        }
        SafeParcelReader.q(parcel, end);
        return new GoogleNowAuthState(str, str2, j);
    }
}
