/*
 * Runs the callable, and if it throws SecurityException runs it once more with the Binder calling
 * identity cleared, restoring that identity afterwards whether or not the retry succeeds.
 */
package unnamed;

import android.os.Binder;

public final class CallingIdentityRunner {

    public static <V> V callWithClearedIdentity(IdentityCallable<V> callable) {
        try {
            return callable.call();
        } catch(SecurityException exc) {
            // Retry below with the caller's identity cleared
        }

        long token = Binder.clearCallingIdentity();

        try {
            return callable.call();
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }
}
