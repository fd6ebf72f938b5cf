/*
 * Asks ConnectivityManager, through the application context from GlobalVariables, whether the
 * active network is connected. A missing manager or no active network yields false, and
 * isNetworkAvailable gives the same answer.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) GlobalVariables.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
