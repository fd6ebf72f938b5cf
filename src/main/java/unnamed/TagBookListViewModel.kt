/*
 * View model for a tag screen whose list holds a book section, a section header and the inherited
 * loading row. Changes to the book section's state are delegated to bookItemViewModel.
 */
package unnamed

import androidx.databinding.ObservableBoolean

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class TagBookListViewModel : TagItemListViewModel() {

    private val bookItemViewModel = ShouldTagBookMainViewModel()
    private val secondaryItemViewModel = MyAssignedTagSectionHeaderViewModel()

    /**
     * Reads straight through to items, so clearing or adding via item changes items.
     */
    override val item: MutableList<IBaseAdapterItemViewModel> get() {
        return items
    }

    /**
     * Rebuilds the list without the loading row and turns off the retry and empty flags.
     */
    override fun initItem() {
        item.clear()
        item.add(bookItemViewModel)
        item.add(secondaryItemViewModel)
        isTapToRetry().set(false)
        isEmptyItem().set(false)
    }

    fun updateItems(shouldTagBookViewModelList: List<ShouldTagBookItem>, updateSelectAll: Boolean) {
        // An empty list shows the empty cell instead of updating the book section.
        if (shouldTagBookViewModelList.isNotEmpty()) {
            bookItemViewModel.updateItem(shouldTagBookViewModelList, updateSelectAll)
        } else {
            showEmptyCell()
        }
    }

    fun showLoadingCell() {
        bookItemViewModel.updateLoadingCell()
    }

    fun showBookTapToRetry(shouldTagBookList: List<ShouldTagBookItem>) {
        bookItemViewModel.showTapToRetry(shouldTagBookList)
    }

    fun showEmptyCell() {
        bookItemViewModel.showEmptyItemCell()
    }

    /**
     * Declared after the two child view models, so both are already set when this list is built.
     */
    val items = mutableListOf<IBaseAdapterItemViewModel>(bookItemViewModel, secondaryItemViewModel, loadingItem)

    private val isSelectAll = ObservableBoolean(false)

}
