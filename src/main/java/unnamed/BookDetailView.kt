package unnamed

import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Screen contract for book detail: loading, error, empty state and content.
 */
interface BookDetailView {
    fun showPickedCommentDialog(data: PickedCommentCacheItemViewModel)
    fun showInitialData(initialData: BookDetailInitialData)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showMenuItems(items: List<IBaseAdapterItemWithDiffCallback>)
    fun showEmptyState()
}
