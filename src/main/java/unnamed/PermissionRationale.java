/*
 * Static helpers that check whether a runtime permission is granted and ask for a single
 * permission through an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: whether one is granted, and asking the user for it.
 */
public final class PermissionRationale {

    private PermissionRationale() {
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only an Activity can show the request, so any other context makes this a no-op. The user's
     * answer comes back to the activity's permission-result callback, tagged with requestCode.
     */
    public static void requestPermission(Context context, String permission, int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }
}
