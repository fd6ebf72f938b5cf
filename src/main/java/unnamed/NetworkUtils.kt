package unnamed

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is online, and whether that is over mobile data.
 */
object NetworkUtils {

    fun isConnected(): Boolean = ConnectivityUtils.isConnected()

    fun isMobileData(): Boolean {
        val manager = GlobalVariables.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }
}
