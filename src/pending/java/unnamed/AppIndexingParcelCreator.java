/*
 * Parcelable.Creator that rebuilds a zza from a SafeParcelReader-format parcel. It first obtains
 * an end position, then reads headers in a loop until the parcel position reaches it, storing
 * field ids 1 to 7 into locals, and finally constructs zza from them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.zza;
import com.google.firebase.appindexing.internal.zzc;

public final class AppIndexingParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = SafeParcelReader.b(parcel);
        String str = null;
        zzc payload = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // Fields may arrive in any order, and each header's id picks the slot. Ids 1 to 4 and 6
        // are read as strings, 5 through zzc.CREATOR, and 7 as a Bundle; any other id is handed to
        // SafeParcelReader.D.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 1:
                    str = SafeParcelReader.n(parcel, header);
                    break;
                case 2:
                    str5 = SafeParcelReader.n(parcel, header);
                    break;
                case 3:
                    str4 = SafeParcelReader.n(parcel, header);
                    break;
                case 4:
                    str3 = SafeParcelReader.n(parcel, header);
                    break;
                case 5:
                    payload = SafeParcelReader.a(parcel, header, zzc.CREATOR);
                    break;
                case 6:
                    str2 = SafeParcelReader.n(parcel, header);
                    break;
                case 7:
                    bundle = SafeParcelReader.f(parcel, header);
                    break;
                default:
                    SafeParcelReader.D(parcel, header);
                    break;
            }
        }
        SafeParcelReader.q(parcel, end);
        // Arguments are passed in field-id order 1 through 7, whatever the local names say; a
        // field absent from the parcel stays null.
        return new zza(str, str5, str4, str3, payload, str2, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
