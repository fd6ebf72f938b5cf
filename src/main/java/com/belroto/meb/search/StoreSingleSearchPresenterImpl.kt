/*
 * Drives a store search screen: typing in the search field sends debounced suggestion requests,
 * while explicit searches, bus click events, paging and retries send tag searches through
 * storeManager; each reply updates searchViewModel, whose items are then pushed to the view. Two
 * keyword slots keep the request kinds apart: pendingKeyword marks the outstanding suggestion
 * request and activeKeyword the outstanding tag search. Every callback acts only when its keyword
 * matches the slot, then clears it, so stale replies are dropped. The bus handlers fire only
 * between subscribeBus in onViewCreated and unsubscribeBus in onViewDestroyed. firstLoad makes the
 * initial query run once, in whichever of onViewCreated or onVisibilityChanged first sees the
 * screen visible.
 */
package com.belroto.meb.search

import android.os.Handler
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.buybook.BuyBookPresenter
import com.belroto.meb.store.buybook.IBuyBookPresenter
import org.greenrobot.eventbus.Subscribe
import unnamed.AdvanceSearchClickEvent
import unnamed.AdvanceSearchModelChangedEvent
import unnamed.AdvanceSearchView
import unnamed.AdvanceSearchViewModel
import unnamed.AppConfig
import unnamed.SearchType
import unnamed.Book
import unnamed.BookCellItem
import unnamed.BookDetailPage
import unnamed.BookDetailPair
import unnamed.BookItem
import unnamed.BookListItem
import unnamed.BookPagerItem
import unnamed.BookStoreApi
import unnamed.CategoryGroupSelectChangedEvent
import unnamed.MyCloudUpdatedEvent
import unnamed.DefaultState
import unnamed.SearchAll
import unnamed.SearchByBookName
import unnamed.HighlightedItem
import unnamed.SearchByPublisher
import unnamed.SearchEvent
import unnamed.SearchInputViewModel
import unnamed.KeywordItem
import unnamed.ContentTypeSelectChangedEvent
import unnamed.StoreSearchState
import unnamed.StoreSearchViewModel
import unnamed.CategoriesSearchClickEvent
import unnamed.indexOfBookId
import unnamed.subscribeBus
import unnamed.unsubscribeBus
import unnamed.toUiModels
import unnamed.toBookCellItems
import unnamed.copyValueFrom
import unnamed.createSearchFilterModel
import unnamed.getSortFilter

/**
 * The presenter passes itself as the callback to storeManager and BookPagerItem, and delegates the
 * buy-book interface to a BuyBookPresenter built on the same view.
 */
class StoreSingleSearchPresenterImpl(
    view: AdvanceSearchView,
    storeManager: BookStoreApi,
    isIndependentStore: Boolean,
    initialData: StoreSearchFragmentInitialData
) : StoreSingleSearchPresenter, IBuyBookPresenter by BuyBookPresenter(view) {

    private val view = view

    private val storeManager = storeManager

    /**
     * A single handler holds at most the debounced suggestion request in practice; every cancel
     * site uses removeCallbacksAndMessages(null), which drops all pending callbacks on it.
     */
    private val handler = Handler()

    /**
     * Set when a suggestion is tapped, so the field change caused by setSearchText posts no new
     * suggestion request; the next changed query consumes it.
     */
    private var suppressNextSearch = false

    private val searchViewModel = StoreSearchViewModel(
        isIndependentStore, initialData.searchType, initialData.initialSearchValue
    )

    private val initialData: StoreSearchFragmentInitialData = initialData

    // Index of the first book detail page among the list items, -1 if there is none
    var positionOffset = 0

    private var firstLoad = true

    /**
     * Fixed at construction, so the scope sent with every request never changes for this
     * presenter.
     */
    private val searchScope = resolveSearchScope(initialData)

    override val state = StoreSearchState(searchScope)

    /**
     * Keyword of the last tag search; startSearch compares against it to avoid repeating an
     * identical search while results are shown.
     */
    private var lastKeyword: String? = null

    /**
     * Non-null while a tag search is in flight; it blocks new searches, paging, retries and
     * clearing the input until a result callback clears it.
     */
    private var activeKeyword: String? = null

    /**
     * Non-null while a suggestion request is outstanding; suggestion taps are ignored meanwhile,
     * and starting a tag search nulls it so the late reply is discarded.
     */
    private var pendingKeyword: String? = null

    private var resumed = false

    /**
     * Starts empty, so a field that is still blank or null never counts as a change and sends
     * nothing.
     */
    private var lastQuery: String = ""

    init {
        searchViewModel.searchBar.searchField.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, value: Int) {
                observable as ObservableField<String>
                onSearchKeywordChanged()
            }
        })
    }

    /**
     * "authorName" maps to DefaultState, and any unlisted value falls back to SearchAll, the same
     * as "all".
     */
    private fun resolveSearchScope(data: StoreSearchFragmentInitialData): SearchType {
        return when (data.searchType) {
            "bookName" -> SearchByBookName
            "authorName" -> DefaultState
            "publisher" -> SearchByPublisher
            "all" -> SearchAll
            else -> SearchAll
        }
    }

    /**
     * Null and blank text both normalize to "", so going from "  " to "" is not a change. Each
     * change cancels the previous post, so the request fires only 400 ms after the last keystroke,
     * and only in non-bundle stores with instant search enabled.
     */
    private fun onSearchKeywordChanged() {
        val query = searchViewModel.searchBar.searchField.get().let {
            if (it.isNullOrBlank()) "" else it
        }
        if (query != lastQuery) {
            lastQuery = query
            if (!initialData.isBundle && AppConfig.isInstantSearchEnabled) {
                handler.removeCallbacksAndMessages(null)
                if (suppressNextSearch) {
                    suppressNextSearch = false
                } else {
                    // Debounce suggestion requests while the user is typing
                    handler.postDelayed({ performSearch() }, 400)
                }
            }
        }
    }

    /**
     * The normalized field text becomes pendingKeyword; the reply is accepted only if the keyword
     * it reports equals that value.
     */
    private fun performSearch() {
        val query = searchViewModel.searchBar.searchField.get().let {
            if (it.isNullOrBlank()) "" else it
        }
        pendingKeyword = query
        storeManager.searchByType(searchViewModel.searchText, searchScope, this)
    }

    /**
     * A failed suggestion request resets paging state only when it matches the outstanding one;
     * older failures are ignored.
     */
    override fun onFailure(searchKeyword: String) {
        if (pendingKeyword == searchKeyword) {
            pendingKeyword = null
            state.reset()
        }
    }

    /**
     * Example: searching "cat" again while "cat" results are visible and the filters are unchanged
     * does nothing; a different keyword, hidden results or changed filters start a new search.
     */
    private fun startSearch(keyword: String) {
        if (activeKeyword != null) return
        handler.removeCallbacksAndMessages(null)
        pendingKeyword = null
        if (!searchViewModel.resultsVisible.get() || keyword != lastKeyword ||
            searchViewModel.hasResultChanged
        ) {
            activeKeyword = keyword
            searchViewModel.startSearch()
            lastKeyword = keyword
            view?.run {
                hideKeyboard()
                showLoadingIndicator()
                setItems(searchViewModel.items)
            }
            searchViewModel.snapshotSearchResult()
            searchWithParams(keyword, searchViewModel.activeResult)
        }
    }

    override fun onViewDestroyed() {
        unsubscribeBus(this)
    }

    private fun searchWithParams(keyword: String, params: AdvanceSearchViewModel) {
        val searchFilterModel = createSearchFilterModel(params, searchScope)
        val sortFilter = getSortFilter(params)
        // Exact matching applies only while the keyword still equals the initial value and
        // initialData asks for it; once the user edits the text, the search is no longer exact.
        val isExact = keyword == initialData.initialSearchValue && initialData.exactKeyword
        storeManager.searchTag(
            keyword, searchFilterModel, sortFilter, initialData.isBundle, isExact, this
        )
    }

    override fun search(text: String) {
        startSearch(text)
    }

    override fun onViewCreated(isVisible: Boolean) {
        resumed = isVisible
        view?.bindViewModel(searchViewModel)
        // Work that needs a visible screen happens only here or in onVisibilityChanged, whichever
        // comes first.
        if (isVisible) {
            if (!initialData.isBundle && AppConfig.isInstantSearchEnabled) {
                performSearch()
            }
            if (firstLoad) {
                if (!searchViewModel.query.isNullOrBlank()) {
                    searchViewModel.setSearchText(searchViewModel.query)
                    search(searchViewModel.query)
                }
            }
            firstLoad = false
        }
        // Categories are requested on every view creation, visible or not; the first callback is
        // empty.
        storeManager.loadCategories({}, { categories ->
            searchViewModel.setCategories(categories.toUiModels())
        })
        // Bus subscription is added here and removed in onViewDestroyed, so these calls must
        // stay paired.
        subscribeBus(this)
    }

    @Subscribe fun onCategoryGroupSelectChanged(event: CategoryGroupSelectChangedEvent) {
        // view?.isEmpty != false is true when the view is null or empty; only the "tag" tab's
        // events pass.
        if (event.tabName == "tag" && view?.isEmpty != false) {
            searchViewModel.handleSearchEvent(event)
        }
    }

    @Subscribe fun onContentTypeSelectChanged(event: ContentTypeSelectChangedEvent) {
        if (event.tabName == "tag" && view?.isEmpty != false) {
            searchViewModel.handleDetailEvent(event)
        }
    }

    @Subscribe fun onClickSearchFromCategoryGroups(event: SearchEvent) {
        // The three click handlers share one sequence: check the tab, skip when the view is not
        // empty, close the filter panel, reset paging state, then search the current text.
        if (event.tabName != searchViewModel.searchType) return
        if (view?.isEmpty == false) return
        view?.closeAdvanceSearch()
        state.reset()
        startSearch(searchViewModel.searchText)
    }

    @Subscribe fun onClickSearchFromAdvanceSearch(event: AdvanceSearchClickEvent) {
        if (event.searchType != searchViewModel.searchType) return
        if (view?.isEmpty == false) return
        view?.closeAdvanceSearch()
        state.reset()
        startSearch(searchViewModel.searchText)
    }

    @Subscribe fun onClickSearchFromCategories(event: CategoriesSearchClickEvent) {
        if (event.tabName != searchViewModel.searchType) return
        if (view?.isEmpty == false) return
        view?.closeAdvanceSearch()
        state.reset()
        startSearch(searchViewModel.searchText)
    }

    @Subscribe fun onAdvanceSearchModelChanged(event: AdvanceSearchModelChangedEvent) {
        if (view?.isEmpty == false) return
        // The new filter model is copied in and refreshed; no search starts until a click event
        // arrives.
        searchViewModel.searchResult.copyValueFrom(event.advanceSearchModel)
        searchViewModel.searchResult.refresh()
    }

    @Subscribe fun onCloudUpdate(event: MyCloudUpdatedEvent) {
        searchViewModel.refreshBookItems()
    }

    /**
     * The local list, the stored history and the view are cleared in that order, so the view
     * redraws from the already emptied items.
     */
    override fun onClickDeleteSearchHistory() {
        searchViewModel.clearSearchItems()
        storeManager.clearSearchHistory()
        view?.setItems(searchViewModel.items)
    }

    override fun onClickClearSearchInput(item: SearchInputViewModel) {
        // The input cannot be cleared while a tag search is in flight.
        if (activeKeyword == null) {
            item.clear()
        }
    }

    override fun showSearchHistory() {
        // Only hides the keyboard, and only when a view exists and results are visible.
        view ?: return
        if (!searchViewModel.resultsVisible.get()) return
        view?.hideKeyboard()
    }

    override fun onClickAdvanceFilter() {
        view?.run {
            hideKeyboard()
            openAdvanceSearch(searchViewModel.searchResult.searchOptions)
        }
    }

    override fun onClickSearchSuggestion(item: HighlightedItem) {
        if (pendingKeyword == null) {
            suppressNextSearch = true
            searchViewModel.setSearchText(item.text)
            search(item.text)
        }
    }

    /**
     * Paging bypasses startSearch, so the lastKeyword check and snapshot are skipped and the
     * current text is re-sent with the same activeResult; it stops when no more pages exist or the
     * list already ends in an empty item.
     */
    override fun loadNextPage() {
        if (activeKeyword != null) return
        if (!state.isHasMore) return
        if (searchViewModel.hasEmptyItemAtEnd) return
        if (!searchViewModel.resultsVisible.get()) return
        handler.removeCallbacksAndMessages(null)
        pendingKeyword = null
        val keyword = searchViewModel.searchText
        activeKeyword = keyword
        lastKeyword = keyword
        searchWithParams(keyword, searchViewModel.activeResult)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        resumed = isVisible
        if (isVisible) {
            view ?: return
            if (firstLoad) {
                if (!initialData.isBundle && AppConfig.isInstantSearchEnabled) {
                    performSearch()
                }
                if (!searchViewModel.query.isNullOrBlank()) {
                    searchViewModel.setSearchText(searchViewModel.query)
                    search(searchViewModel.query)
                }
                firstLoad = false
            }
            view?.clearSelection()
        }
    }

    /**
     * Cancels any pending suggestion work, then shows the load-more footer before re-sending the
     * current text.
     */
    override fun onClickRecyclerViewItemTapToRetry() {
        val keyword = searchViewModel.searchText
        handler.removeCallbacksAndMessages(null)
        pendingKeyword = null
        if (activeKeyword == null) {
            activeKeyword = keyword
            searchViewModel.showLoadMoreFooter()
            view?.setItems(searchViewModel.items)
            searchWithParams(keyword, searchViewModel.activeResult)
        }
    }

    override fun onClickBookDetailViewPagerTapToRetry() {
        onClickRecyclerViewItemTapToRetry()
    }

    override fun disposeBookItems() {
        searchViewModel.items.forEach {
            if (it is BookItem) {
                it.dispose()
            }
        }
    }

    override fun onItemsUpdated(
        searchKeyword: String, searchSuggestions: List<KeywordItem>, refresh: Boolean
    ) {
        if (pendingKeyword == searchKeyword) {
            searchViewModel.showSuggestions(searchSuggestions.toUiModels(), searchKeyword.isBlank())
            view?.run {
                setItems(searchViewModel.items)
                clearSelection()
            }
            pendingKeyword = null
            state.reset()
        }
    }

    override fun onWarning(searchKeyword: String) {
        // A warning for the outstanding suggestion keyword empties the list instead of showing
        // suggestions.
        if (pendingKeyword == searchKeyword) {
            searchViewModel.clearSearchItems()
            view?.run {
                setItems(searchViewModel.items)
                clearSelection()
            }
            pendingKeyword = null
            state.reset()
        }
    }

    /**
     * Example: with spanCount 3, a BookListItem takes one column and shares a row; any other item,
     * or a position outside the list, fills all 3.
     */
    override fun calculateSpanSize(position: Int, spanCount: Int): Int {
        return if (searchViewModel.items.getOrNull(position) is BookListItem) 1 else spanCount
    }

    override fun onClickBookCell(viewModel: BookListItem) {
        // The offset is recomputed on every tap, so onIndexChanged maps a pager page to
        // a list position; page 0 with offset 4 shows tab 4.
        positionOffset = searchViewModel.items.indexOfFirst { it is BookDetailPage }
        // The pager is given the current time as its initial data.
        val pagerData = BookDetailViewPagerInitialData(System.currentTimeMillis())
        val liveData = searchViewModel.resultsLiveData
        val pagerItem = BookPagerItem(
            liveData, liveData.indexOfBookId(viewModel.bookId ?: 0), this, this
        )
        view.openBookDetail(BookDetailPair(pagerData, pagerItem))
    }

    override fun onClickIgnoreBook(viewModel: BookCellItem, currentIndex: Int) {}

    override fun onSearchResults(searchKeyword: String, books: List<Book>, totalCount: Int) {
        if (activeKeyword != null && activeKeyword == searchKeyword) {
            // Computed before appendBooks, so it reflects whether the list held fewer than 2 items
            // before this page.
            val hasEmpty = searchViewModel.items.size < 2
            appendBooks(books, totalCount)
            activeKeyword = null
            view?.setItems(searchViewModel.items, hasEmpty)
            // The content view is shown only while resumed, as set by onViewCreated or
            // onVisibilityChanged.
            if (resumed) {
                view?.hideKeyboard()
            }
        }
    }

    override fun onIndexChanged(page: Int) {
        // Example: page 2 with positionOffset 5 scrolls to list item 7.
        view.scrollToItem(page + positionOffset)
    }

    private fun appendBooks(books: List<Book>, totalCount: Int) {
        // An empty page leaves the items unchanged, but the caller still clears activeKeyword and
        // redraws.
        if (books.isEmpty()) {
            return
        }
        val pageData = books.toBookCellItems(
            initialData.isBundle, fromSearch = true
        )
        searchViewModel.showBooks(
            pageData, state.isHasMore, state.isFirstLoad, totalCount
        )
    }

    override fun onSearchFailed(searchKeyword: String, reason: Int) {
        if (activeKeyword != null && activeKeyword == searchKeyword) {
            // Reason code 2 shows the error item that retry taps act on; any other code shows the
            // empty state.
            if (reason == 2) {
                searchViewModel.showErrorItem()
            } else {
                searchViewModel.showEmptyState(state.isFirstLoad)
            }
            activeKeyword = null
            view?.setItems(searchViewModel.items)
            if (resumed) {
                view?.hideKeyboard()
            }
        }
    }

    /**
     * A matching not-found reply ends the search with the no-results item; non-matching replies
     * are ignored.
     */
    override fun onSearchNotFound(searchKeyword: String) {
        if (activeKeyword != null && activeKeyword == searchKeyword) {
            searchViewModel.showNoResults()
            activeKeyword = null
            view.setItems(searchViewModel.items)
            if (resumed) {
                view.hideKeyboard()
            }
        }
    }
}
