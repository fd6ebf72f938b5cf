/*
 * Builds API clients for CallbackHub, but createClient always throws instead of returning a
 * listener.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ClientBuilder extends CallbackHub.ClientFactory {

    @NonNull
    @Override
    public final CallbackHub.Listener createClient(@NonNull final Context context, @NonNull final Looper looper, @NonNull final ConnectionSettings settings, @Nullable final Object options, @NonNull final ApiConnection.ConnectedCallbacks connectionCallbacks, @NonNull final ApiConnection.FailureListener connectionFailedListener) {
        // NoSuchMethodError is an Error, not an Exception, so catch blocks for Exception will not
        // stop it.
        throw new NoSuchMethodError();
    }
}
