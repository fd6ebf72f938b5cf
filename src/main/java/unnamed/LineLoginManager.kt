/*
 * Starts the LINE login screen from an Activity or a Fragment. Each start first builds a LINE API
 * client and logs out, then launches the login intent for a result. That result returns to the
 * caller's onActivityResult under the given request code.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.StrictMode
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineLoginApi

class LineLoginManager {
    /**
     * Takes its context from FacebookSdk, so that SDK must be initialized before this class is
     * created.
     */
    private val apiClientBuilder: LineApiClientBuilder = LineApiClientBuilder(
        FacebookSdk.getApplicationContext(),
        Constants.LINE_CHANNEL_ID
    )

    var accessToken: String? = null

    fun initApiClient() {
        val apiClient = apiClientBuilder.build()
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        // relax the thread policy so logout() can run on the calling thread
        StrictMode.setThreadPolicy(policy)
        apiClient.logout()
    }

    fun startLogin(caller: Activity, requestCode: Int) {
        initApiClient()
        val intent: Intent = LineLoginApi.getLoginIntent(caller, Constants.LINE_CHANNEL_ID)
        caller.startActivityForResult(intent, requestCode)
    }

    fun startLogin(caller: Fragment, requestCode: Int) {
        // A fragment with no context does nothing: no logout and no launch.
        val context = caller.context ?: return
        initApiClient()
        val intent: Intent = LineLoginApi.getLoginIntent(context, Constants.LINE_CHANNEL_ID)
        caller.startActivityForResult(intent, requestCode)
    }

    companion object
}
