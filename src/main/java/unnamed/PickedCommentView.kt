package unnamed

import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Screen contract for the picked-comment list: its comment dialog, loading, error and content, and
 * the book detail a comment leads to.
 */
interface PickedCommentView {
    fun showPickedCommentDialog(data: PickedCommentCacheItemViewModel)
    fun openBookDetail(initialData: BookDetailInitialData)
    fun finishLoading()
    fun restartLoading()
    fun showError()
    fun showMenuItems(items: List<IBaseAdapterItemWithDiffCallback>)
    fun dismissCommentDialog()
}
