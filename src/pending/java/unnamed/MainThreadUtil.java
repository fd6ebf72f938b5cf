/*
 * Reports whether the calling thread is the main thread by comparing its Looper with the main
 * Looper.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class MainThreadUtil {
    public MainThreadUtil(Context context) {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
