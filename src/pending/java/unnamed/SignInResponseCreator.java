/*
 * Rebuilds a zai from a Parcel field by field: each header's field id decides whether it fills the
 * int i, fills the ResolveAccountRequest, or is passed to SafeParcelReader.D. Fields may arrive in
 * any order, and missing ones keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zai;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        int i = 0;
        ResolveAccountRequest resolveAccountRequest = null;
        // Reads until dataPosition() reaches the end value from b(), so data after this object is
        // left for the caller.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.y(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.D(parcel, header);
            } else {
                resolveAccountRequest = SafeParcelReader.a(parcel, header, ResolveAccountRequest.CREATOR);
            }
        }
        SafeParcelReader.q(parcel, end);
        return new zai(i, resolveAccountRequest);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sizes a zai array for Parcelable array unmarshalling.
        return new zai[i];
    }
}
