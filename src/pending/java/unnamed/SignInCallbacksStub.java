/*
 * Dispatches incoming binder transactions for the sign-in callbacks interface to abstract
 * handlers, one per transaction code. The Parcelable arguments are read from the data parcel in a
 * fixed order before each handler is called.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zab;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BinderStub implements ResultData2 {
    public SignInCallbacksStub() {
        // The descriptor string names the interface these transactions belong to.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 3) {
            onConnectionResult(ParcelHelper.readParcelable(data, ConnectionResult.CREATOR), ParcelHelper.readParcelable(data, zab.CREATOR));
        } else if (code == 4) {
            onStatusResult(ParcelHelper.readParcelable(data, Status.CREATOR));
        } else if (code == 6) {
            onSecondaryStatusResult(ParcelHelper.readParcelable(data, Status.CREATOR));
        } else if (code == 7) {
            onAccountResult(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR));
        } else if (code != 8) {
            return false;
        } else {
            onSignInResult(ParcelHelper.readParcelable(data, zak.CREATOR));
        }
        // Each handled code writes a no-exception header to the reply before returning true.
        reply.writeNoException();
        return true;
    }
}
