/*
 * Contract for the main screen presenter: lifecycle callbacks, refresh, fragment display and
 * Boolean deep-link handling, added to the archive-action dialog contract.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import com.belroto.meb.myshelf.presenter.IDialogArchiveActionPresenter

interface IMainPresenter : IDialogArchiveActionPresenter {
    fun refresh()
    fun showFragment(fragment: Fragment)
    fun handleDeepLink(uri: Uri): Boolean
    fun attachView(view: MainView, isRecreated: Boolean)
    fun onResume()
    fun onStop()
    fun onStart()
    fun onDestroy()
    fun onPause()
    fun onContactTabShown()
}
