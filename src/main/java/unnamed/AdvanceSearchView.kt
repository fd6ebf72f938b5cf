package unnamed

import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Screen contract for the store search: loading and content states, the advanced search panel,
 * the book detail pager, the list position and result items.
 */
interface AdvanceSearchView : SearchResultsView {
    fun showLoadingIndicator()
    fun closeAdvanceSearch()
    fun hideKeyboard()
    fun scrollToItem(position: Int)

    fun openAdvanceSearch(initialData: AdvanceSearchInitialData)

    fun openBookDetail(data: BookDetailPair)
    fun bindViewModel(viewModel: StoreSearchViewModel)

    /**
     * When append is true, items are added after the current ones instead of replacing them.
     */
    fun setItems(items: List<IBaseAdapterItemViewModel>, append: Boolean = false)
    fun clearSelection()
    val isEmpty: Boolean
}
