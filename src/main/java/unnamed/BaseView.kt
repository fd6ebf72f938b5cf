package unnamed

import android.view.View

/**
 * A page presenter's share of its page's life and of its search and retry controls.
 */
interface BaseView {
    fun onViewCreated(view: View)
    fun onResume()
    fun onPause()
    fun onStart()
    fun onStop()
    fun onDetach()
    fun onSearchCleared()
    fun onRetry()
}
