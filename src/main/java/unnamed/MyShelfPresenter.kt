package unnamed

import android.view.View
import androidx.databinding.ObservableBoolean

/**
 * What the bookshelf screen, its list items and its action sheet ask of the presenter.
 */
interface MyShelfPresenter : ButtonPresenter, ShelfSearchBarViewModel {
    fun getMenuItems(): List<BaseMenuItem>
    fun attachView(view: MyShelfView)
    fun detachView()
    fun clearSearch()
    fun onResume()
    override fun onPause()
    fun onStop()
    fun onVisibilityChanged(isVisible: Boolean)
    fun onSelectionChanged()
    fun cancelEditMode()
    fun onManageClicked()
    fun startEditMode()
    fun onDeselectAllClicked()
    fun onSelectAllClicked()

    /**
     * True when back was handled here.
     */
    fun onBackPressed(): Boolean
    fun getEditModeState(): ObservableBoolean?
    fun onRefresh()
    fun getCurrentLocation(): SyncSource
    fun onDownloadClicked(item: MyShelfItemViewModel)
    fun onItemLongClicked(item: MyShelfItemViewModel): Boolean
    fun onMoreClicked(item: MyShelfItemViewModel)
    fun onSearchTextChanged()
    fun onDownloadSelectedClicked()
    fun onFilterClicked(anchor: View)
    fun onBookActionSelected(itemViewModel: DialogActionItem<BookDetailAction>)
    fun onMenuItemSelected(menuItem: BaseMenuItem): Boolean
    fun getReadingProgress(book: Book): Double
    fun onCancelDownloadClicked(item: MyShelfItemViewModel)
    fun onItemClicked(item: MyShelfItemViewModel)

    /** The bottom bar in edit mode: manage the selected books, then download them. */
    override fun onFirstButtonClick() = onManageClicked()
    override fun onSecondButtonClick() = onDownloadSelectedClicked()
}
