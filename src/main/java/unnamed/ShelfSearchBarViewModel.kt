package unnamed

import android.view.View

/**
 * The shelf page's search and filter bar: what its buttons call.
 */
interface ShelfSearchBarViewModel {
    fun onBackClick()
    fun onSearchClick(view: View)
    fun onApplyClick()
    fun onFilterClick()
    fun onRetryClick()
    fun onResetClick()
    fun onCloseClick()
}
