package unnamed

import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Screen contract for advance search: loading, error and content states, tabs, filters, sorting
 * and result items.
 */
interface AdvanceSearchView : SearchResultsView {
    fun showLoadingIndicator()
    fun showError()
    fun showContent()
    fun showTab(previousTabIndex: Int)

    fun setInitialData(initialData: AdvanceSearchInitialData)

    fun setFilterItem(filterItem: BookDetailPair)
    fun setSortOption(option: StoreSearchViewModel)

    /**
     * When append is true, items are added after the current ones instead of replacing them.
     */
    fun setItems(items: List<IBaseAdapterItemViewModel>, append: Boolean = false)
    fun clearSelection()
    val isEmpty: Boolean
}
