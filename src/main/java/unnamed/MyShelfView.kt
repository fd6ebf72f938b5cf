package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belroto.meb.view.dialog.model.UserConfirmation

/**
 * Contract the bookshelf screen implements, with its view model.
 */
interface MyShelfView : ShelfItemSelectable {
    val viewModel: BookshelfViewModel
    fun getActivity(): FragmentActivity?
    fun getPresenter(): BookshelfViewModel

    /**
     * Replaces the shown list; scrollToTop moves the list back to its first item.
     */
    fun updateBooks(bookList: List<Book>, scrollToTop: Boolean)
    fun setAllItemsSelected(selected: Boolean)

    /**
     * Position is an index into the list last passed to updateBooks, so it is only valid until
     * that list changes.
     */
    fun setBookFlag(position: Int, selected: Boolean)
    fun refreshItem(position: Int)
    fun setPosition(requiredSize: Double, availableSize: Double)
    fun setProgressShowing(loading: Boolean)
    fun setHeader(header: String, total: Int)
    fun showBookActions(position: Int, book: Book)
    fun showManageBookDialog(onActionSelected: (ManageBookAction) -> Unit)

    /**
     * Lists the filter modes and categories shown under anchor; the chosen ModeValue goes back
     * through the listener.
     */
    fun showFilterDialog(anchor: View, filterModeList: List<FilterMode>, categoryNameList: List<String>, selectedCategoryName: String?, onFilterSelected: (ModeValue) -> Unit)
    fun showSortDialog(currentSelectedMode: SortMode, onSortModeSelected: (SortMode) -> Unit)
    fun showViewModeDialog(currentSelectedMode: ViewMode, onModeSelected: (ViewMode) -> Unit)

    /**
     * onConfirmed runs only on the positive choice.
     */
    fun showConfirmDialog(title: String, message: String, cancelLabel: String, confirmLabel: String, onConfirmed: () -> Unit)
    fun showAlertMessage(message: String)
    fun showErrorInParent(message: String)
    fun openBookDetail(book: Book)
    fun openBookInfo(book: Book)
    fun searchAuthor(book: Book)
    fun openSeries(book: Book)
    fun shareOnFacebook(book: Book)
    fun showMobileDataWarning(onConfirmed: (UserConfirmation) -> Unit)
    fun openFile(book: Book)
    fun showFileCorruptedDialog(onConfirmed: () -> Unit)
    fun showFileTypeDialog(onFileTypeSelected: (ContentFormat) -> Unit)
    fun showCannotOpenDialog(book: Book, onBuyButtonClicked: () -> Unit)
    fun showMessage(title: String, message: String)
    fun showNoInternetDialog()
    fun showToast(message: String)
    fun updateActionBar()
    fun hideDialog()
}
