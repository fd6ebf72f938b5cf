/*
 * Contract for a screen that shows a list, with its loading, content, empty, retry and message
 * states, its items and scrolling back to the top.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

interface ItemListView {

    fun showLoading()
    fun hideLoading()

    fun showContent()
    fun showEmpty()
    fun showRetry()

    fun setItems(items: List<IBaseAdapterItemWithDiffCallback>)

    fun showMessage(message: String)

    fun scrollToTop()
}
