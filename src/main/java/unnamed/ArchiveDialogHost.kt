package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import com.belroto.meb.myshelf.presenter.IDialogArchiveActionPresenter

/**
 * Lifecycle calls are forwarded by the host and must arrive in platform order.
 */
interface ArchiveDialogHost : IDialogArchiveActionPresenter {
    fun refresh()
    fun showFragment(fragment: Fragment)
    fun handleDeepLink(uri: Uri): Boolean
    fun updateItem(item: MainView, animated: Boolean)
    fun onResume()
    fun onStop()
    fun onStart()
    fun onDestroy()
    fun onPause()
    fun onContactTabShown()
}
