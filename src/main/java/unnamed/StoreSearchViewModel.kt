/*
 * Holds the row list and observable flags behind a store search screen. Each show method rebuilds
 * items for one state: suggestions, results, empty, error or no results. Only showBooks,
 * showEmptyState and showLoadMoreFooter push to resultsLiveData, and they push only the
 * BookDetailPage rows. searchResult carries the current filter. snapshotSearchResult copies it, so
 * hasResultChanged and activeResult can compare against or fall back on the saved copy.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class StoreSearchViewModel(showLoading: Boolean, val searchType: String, val query: String?) {

    val items = ArrayList<IBaseAdapterItemViewModel>()
    private val loadMoreItem = SizedLoadMoreItemViewModel()
    private val emptyItem = LocalizedTapToRetryViewModel()

    init {
        // Created and discarded right away
        SearchNotFoundItemViewModel()
    }

    private val suggestionsHeader = SearchHistoryHeaderViewModel()
    val errorItem = SearchInvalidLengthItemViewModel()
    val notFound = ContentNotFoundViewModel(
        NumberFormatter.getLocalizedString(R.string.empty_store_title_all),
        NumberFormatter.getLocalizedString(R.string.empty_store_description_all),
        ContentNotFoundType.Store
    )
    val loading = ObservableBoolean(false)
    val searchBar = SearchInputViewModel()
    private var savedSearchResult: AdvanceSearchViewModel? = null
    val resultsLiveData: MutableLiveData<List<BookDetailPage>> = MutableLiveData()
    /**
     * Returns a fresh copy on each call, so callers can change it without touching the saved
     * filter or the live one.
     */
    val activeResult: AdvanceSearchViewModel
        get() = savedSearchResult?.copy() ?: searchResult.copy()
    val progressVisible = ObservableBoolean(false)
    val resultsVisible = ObservableBoolean(false)
    val searchResult = AdvanceSearchViewModel(AdvanceSearchViewModel.defaultFilter(searchType))

    val searchInput: SearchInputViewModel get() = searchBar
    val contentNotFound: ContentNotFoundViewModel get() = notFound
    val advanceSearch: AdvanceSearchViewModel get() = searchResult
    /**
     * These two getters return the same objects as loading and progressVisible, so setting either
     * name changes both.
     */
    val tabletVisibility: ObservableBoolean get() = loading
    val advanceVisibility: ObservableBoolean get() = progressVisible

    val searchText: String
        get() = searchBar.search

    val hasResultChanged: Boolean
        get() = searchResult != savedSearchResult

    val hasEmptyItemAtEnd : Boolean
        get() {
            // True after showEmptyState has appended the retry row, until a later call removes it
            // or clears the list.
            return !items.isEmpty() && items.last() is LocalizedTapToRetryViewModel
        }

    fun publishResults() {
        // setValue must be called on the main thread. Header, footer, retry and error rows are
        // filtered out of the published list.
        resultsLiveData.setValue(
            items
                .filterIsInstance(BookDetailPage::class.java)
        )
    }

    fun showLoadMoreFooter() {
        // Removing before adding keeps a single footer at the very end and drops any retry row
        // left by an earlier failure.
        items.remove(emptyItem)
        items.remove(loadMoreItem)
        items.add(loadMoreItem)
        publishResults()
    }

    fun startSearch() {
        progressVisible.set(true)
        searchBar.isLoading.set(true)
        // Clears the rows without publishing, so observers of resultsLiveData keep the previous
        // list until a show method publishes.
        items.clear()
    }

    fun showNoResults() {
        items.clear()
        // The no-results state makes results visible with an empty list and sets loading, which
        // tabletVisibility also exposes.
        loading.set(true)
        progressVisible.set(false)
        searchBar.isLoading.set(false)
        resultsVisible.set(true)
    }

    fun clearSearchItems() {
        loading.set(false)
        items.clear()
        resultsVisible.set(false)
    }

    fun showErrorItem() {
        items.clear()
        items.add(this.errorItem)
        progressVisible.set(false)
        searchBar.isLoading.set(false)
        resultsVisible.set(true)
    }

    fun snapshotSearchResult() {
        savedSearchResult = searchResult.copy()
    }

    fun refreshBookItems() {
        items.filterIsInstance<BookCellItem>().forEach { it.refresh() }
    }

    fun handleSearchEvent(event: SearchFilterEvent) {
        searchResult.applyFilterEvent(event, true)
    }

    fun handleDetailEvent(event: ContentTypeSelectChangedEvent) {
        searchResult.applyTabEvent(event, true)
    }

    fun setCategories(categories: List<StoreCategoryGroupModel>) {
        searchResult.updateCategories(categories)
    }

    fun setSearchText(text: String) {
        searchBar.setSearch(text)
    }

    fun showSuggestions(
        searchSuggestions: List<HighlightedItem>,
        showHeader: Boolean
    ) {
        loading.set(false)
        items.clear()
        if (showHeader) {
            items.add(suggestionsHeader)
        }
        items.addAll(searchSuggestions)
        resultsVisible.set(false)
        searchBar.isLoading.set(false)
    }

    fun showBooks(
        books: List<IBaseAdapterItemWithDiffCallback>,
        hasMore: Boolean,
        replace: Boolean,
        totalCount: Int
    ) {
        // The footer is taken out first so that new books are appended after earlier ones, and it
        // is added back at the end only when more pages exist. Example: a replace call with 20
        // books and hasMore gives header, 20 books, footer. A following call with 20 more books
        // and no further pages then gives header and 40 books.
        items.remove(loadMoreItem)
        if (replace) {
            items.clear()
            items.add(SearchResultHeaderItem(totalCount))
        }
        items.addAll(books)
        if (hasMore) {
            items.add(loadMoreItem)
        }
        loading.set(false)
        progressVisible.set(false)
        searchBar.isLoading.set(false)
        resultsVisible.set(true)
        publishResults()
    }

    fun showEmptyState(replace: Boolean) {
        if (replace) {
            items.clear()
        } else {
            items.remove(emptyItem)
            items.remove(loadMoreItem)
        }
        items.add(emptyItem)
        progressVisible.set(false)
        searchBar.isLoading.set(false)
        resultsVisible.set(true)
        publishResults()
    }
}
