package unnamed

import kotlin.Unit
import android.app.Activity
import android.view.View
import com.belroto.meb.view.dialog.model.UserConfirmation

/**
 * Contract the bookshelf screen implements; it exposes its hosting activity and the
 * BookshelfViewModel as properties.
 */
interface LibraryView {
    /**
     * Replaces the shown list, and isInEditMode lets the view render the list already in edit
     * mode.
     */
    fun setBooks(
        books : List<Book>,
        isInEditMode : Boolean
    )
    fun removeBook(
        book: Book
    )
    fun setBookSelected(
        book : Book
    )
    fun showBook(
        book: Book
    )
    fun setOnDismiss(
        onDismiss: ResultSupplier<Unit>
    )
    fun setOnUserConfirmation(
        onUserConfirmation: ResultFunction<UserConfirmation, Unit>
    )
    val activity: Activity
    val presenter: BookshelfViewModel
    /**
     * Position is an index into the list last passed to setBooks, so it is only valid until that
     * list changes.
     */
    fun setBookFlag(position : Int, isDownloadError : Boolean)
    fun updateBookItem(position : Int, book : Book)
    fun setPosition(x : Double, y : Double)
    /**
     * The listener receives the ViewMode the user picks, so the view does not switch modes itself.
     */
    fun setViewMode(viewMode : ViewMode, onItemMoreClickListener : ResultFunction<ViewMode, Unit>)
    fun setSortMode(sortMode : SortMode, onItemMoreClickListener : ResultFunction<SortMode, Unit>)
    fun setHeader(path : String)
    fun setEditMode(isInEditMode : Boolean)
    fun setSelectionMode(isSelectable : Boolean)
    fun clearSelection()
    fun showBookAction(book: Book, confirmAction: ResultSupplier<Unit>)
    fun showManageBookMenu(onManageClickListener: ResultFunction<ManageBookAction, Unit>)
    fun showNoBooks()
    /**
     * Lists the filter modes and content formats shown under anchorView; the chosen ModeValue goes
     * back through the listener.
     */
    fun showModeMenu(anchorView : View, modeList : List<FilterMode>, contentFormatList : List<String>, title : String, onModeChangeListener: ResultFunction<ModeValue, Unit>)
    fun selectTab(index : Int)
    fun showBookInfo(book: Book)
    fun showAlertMessage(message : String)
    fun showBookDetail(book : Book)
    fun showToast(message : String, length : Int)
    fun showBookMenu(book : Book)
    fun setFormatListener(formatListener: ResultFunction<ContentFormat, Unit>)
    fun showMessage(title:String, message: String)
    /**
     * confirmAction runs only on the positive choice.
     */
    fun showConfirmDialog(title: String, message: String, positiveText: String, negativeText: String, confirmAction: ResultSupplier<Unit>)
    fun hideDialog()

    /**
     * Callers that pass no message get the default English text.
     */
    fun showSyncDialog(message:String="Syncing books...Please wait.")
}
