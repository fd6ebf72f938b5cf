/*
 * Drives a screen listing the books of one series, fetched page by page through
 * storeManager.getGroupedBooks and cached per page in pagination. loadNextPage either reuses a
 * cached page or fetches one. A successful fetch records follow, share and header data, then ends
 * in rebuildItemList, which merges the top, series and header items with the accumulated books,
 * moves the page cursor and may chain further loads. isLoading blocks overlapping loads until
 * rebuildItemList or the fail path clears it. Book pages are mirrored into itemsLiveData for the
 * detail pager, and books with open order quotas get promotion prices patched in afterwards.
 */
package com.belroto.meb.store.serie

import android.view.View

import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.buybook.BuyBookPresenter
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

import org.greenrobot.eventbus.Subscribe
import unnamed.BookDetailPair
import unnamed.BookDetailPage
import unnamed.BookPagerItem
import unnamed.BookShelfRepository
import unnamed.BookStoreApi
import unnamed.DetailSeriesView
import unnamed.BookListItem
import unnamed.MyCloudUpdatedEvent
import unnamed.BackgroundScope
import unnamed.DetailSeriesBookListViewModel
import unnamed.DetailSeriesItemFactory
import unnamed.GlobalVariables
import unnamed.GroupBookModel
import unnamed.BookCellItem
import unnamed.IoScope
import unnamed.TapSeriesCellAdapterItem
import unnamed.ManagerRegistry
import unnamed.PagePresenter
import unnamed.ProgressTracker
import unnamed.PageCacheType
import unnamed.SearchSuggestion
import unnamed.SyncMyBookEvent
import unnamed.SyncType
import unnamed.TapToRetryBookCell
import unnamed.UiScope
import androidx.lifecycle.MutableLiveData
import unnamed.FollowAuthorViewModel
import unnamed.WishAndShareItemViewModel
import unnamed.Book
import unnamed.ViewType
import unnamed.DetailSeriesData
import unnamed.mapToTapSeriesCellAdapterItem
import unnamed.indexOfBookId
import unnamed.launchTask
import unnamed.orDefault
import unnamed.subscribeBus
import unnamed.unsubscribeBus
import unnamed.ContentType

class DetailSeriesPresenter(
    private val detailView: DetailSeriesView,
    private val seriesId: String,
    pageCacheString: String,
    var isStoreMode: Boolean,
    private val storeManager: BookStoreApi = ManagerRegistry.getStoreManager(),
    myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager()
) : IDetailSeriesPresenter, IBuyBookPresenter by BuyBookPresenter(detailView),
    IDialogFollowPresenter by DialogFollowPresenter(detailView, true),
    IDialogSharePresenter by DialogSharePresenter(detailView, true), PagePresenter {

    /**
     * Holds only the BookDetailPage entries of the adapter list and is shared with the book detail
     * pager. updateItemsLiveData refreshes it after list changes so pager indexes follow the list.
     */
    private val itemsLiveData = MutableLiveData<List<BookDetailPage>>()
    /**
     * Book items shown so far, in display order. reloadInOrder clears it and rebuildItemList
     * appends one page at a time, reversed when loading backwards.
     */
    private val loadedItems = mutableListOf<IBaseAdapterItemWithDiffCallback>()
    /**
     * Items placed at the very top of the list. They are filled only when a page is fetched while
     * pagination has no cached pages.
     */
    private val groupItems = mutableListOf<IBaseAdapterItemWithDiffCallback>()
    /**
     * Series cells placed after groupItems: one heading cell followed by pagination.extraItems
     * whenever a fetched page leaves extra items.
     */
    private val seriesItems = mutableListOf<IBaseAdapterItemWithDiffCallback>()
    private val pageCache = PageCacheType.fromData(pageCacheString)

    /**
     * True while pages remain in the current direction. updateHasMorePages sets it before the
     * cursor moves.
     */
    private var hasMorePages = false
    /**
     * Stays true through a network call. It is cleared in rebuildItemList or on failure, so a
     * second loadNextPage during a request returns at once.
     */
    private var isLoading = false
    /**
     * When set, pages are read from lastPage down to 1 and each page's items are reversed.
     */
    private var loadingBackwards = false
    private var showPrice = false

    /**
     * Page count derived from issueCount in updatePageCount. It stays 1 until the first page
     * arrives.
     */
    private var lastPage = 1
    private var pagination = DetailSeriesData(80)
    override var offset = 0
    private var adapter = DetailSeriesBookListViewModel(ViewType.DetailSeries)
    private var followView: FollowAuthorViewModel? = null
    private var headerItem: IBaseAdapterItemWithDiffCallback? = null
    private var shareItem: SearchSuggestion? = null
    private var searchEnabled = false
    /**
     * Book ids awaiting a promotion check. Ids leave only after a successful check, so ids from a
     * failed check are sent again with the next check.
     */
    private val promotionBookIds = ArrayList<Int>()

    /**
     * Filters adapter.itemList, so the pager sees new pages only after the adapter has been
     * updated.
     */
    private fun updateItemsLiveData() {
        itemsLiveData.setValue(adapter.itemList.filterIsInstance<BookDetailPage>())
    }

    /**
     * Registers the bus handlers onCloudUpdate and onSyncMyBook. onViewDestroyed undoes it.
     */
    override fun onViewCreated() {
        subscribeBus(this)
    }

    override fun onViewDestroyed() {
        unsubscribeBus(this)
    }

    /**
     * On the first page there is nothing to show, so the whole view shows an error. On later pages
     * only the loading cell is dropped and the listed books stay.
     */
    private fun handleEmptyState() {
        if (pagination.pageNo == 1) detailView.showError()
        else adapter.hideLoadingCell()
    }

    /**
     * Pages already cached in pagination are rebuilt by loadNextPage without a new request.
     */
    override fun reloadInOrder(oldestFirst: Boolean) {
        loadingBackwards = oldestFirst
        loadedItems.clear()

        if (loadingBackwards) pagination.pageNo = lastPage
        else pagination.pageNo = 1

        loadNextPage()
    }

    /**
     * Checked against the page about to be consumed. Going forward with lastPage 3, reading page 3
     * gives false. Going backward, reading page 1 gives false.
     */
    private fun updateHasMorePages() {
        hasMorePages = if (loadingBackwards) pagination.pageNo != 1
        else pagination.pageNo != lastPage
    }

    override fun onClickBookCell(item: BookListItem) {
        // The offset is the adapter position of the first book page. onIndexChanged adds it to
        // turn a pager index into a list index.
        offset = adapter.itemList.indexOfFirst { it is BookDetailPage }

        //Show view pager
        detailView.openBookDetail(
            BookDetailPair(
                BookDetailViewPagerInitialData(System.currentTimeMillis()), BookPagerItem(
                    itemsLiveData, itemsLiveData.indexOfBookId(item.bookId ?: 0), this, this
                )
            )
        )
    }

    /**
     * Goes through the adapter's current tap-to-retry cell, the same path as tapping it in the
     * list.
     */
    override fun onClickBookDetailViewPagerTapToRetry() {
        onClickTapToRetryBookCell(adapter.tapToRetryItem)
    }

    override fun onClickButtonFollow() {
        detailView.showFollowDialog(followView)
    }

    override fun onClickButtonShare() {
        // No share dialog opens until a loaded page has set shareItem.
        detailView.showShareDialog(shareItem ?: return)
    }

    override fun onClickCategory(book: Book) {
        detailView.openCategoryPage(book.categoryId, book.categoryName)
    }

    override fun onClickCloseButton() {
        detailView.closeBookDetailPager()
    }

    override fun onClickDialogSortBook(v: View, item: TapSeriesCellAdapterItem) {
        detailView.showPopup(v, item)
    }

    override fun onClickPublisher(book: Book) {
        detailView.openPublisherPage(book)
    }

    /**
     * A failed request leaves the cursor where it was, so requestNextPage asks for the same page
     * again.
     */
    override fun onClickTapToRetryBookCell(model: TapToRetryBookCell) {
        adapter.hideLoadingCell()
        updateItemsLiveData()
        requestNextPage()
    }

    @Subscribe
    fun onCloudUpdate(event: MyCloudUpdatedEvent) {
        adapter.refresh()
    }

    @Subscribe
    fun onSyncMyBook(event: SyncMyBookEvent) {
        // Only a successful sync of the MyBook type refreshes. Other sync results are ignored.
        if (event.isSuccess && event.syncType == SyncType.MyBook) {
            adapter.refresh()
        }
    }

    /**
     * Full-screen retry after a failed first page. The cursor still points at that page.
     */
    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        detailView.refreshItems()
        requestNextPage()
    }

    override fun loadNextPage() {
        // A pageNo of 0 is where backward loading lands after reading page 1, so loading stops
        // there. A cached page within lastPage is rebuilt without a request.
        if (isLoading || pagination.pageNo == 0) return
        isLoading = true
        if (pagination.itemsByPage.containsKey(pagination.pageNo)
            && pagination.pageNo <= lastPage
        ) {
            rebuildItemList()
            return
        }

        // isLoading stays true during the request. On success, rebuildItemList clears it, reached
        // through setHeaderItem.
        storeManager.getGroupedBooks(
            pageCache,
            seriesId,
            pagination.pageNo,
            ContentType.BOOK.data,
            pagination.resultPerPage
        ) { result ->
            result.onSuccess { groupBook ->
                val books = groupBook.bookList
                // An empty or null book list reports the series not found and closes the page,
                // returning before isLoading is cleared.
                if (books.isNullOrEmpty()) {
                    detailView.showNotFoundAndClose()
                    return@onSuccess
                }

                val firstBook = books[0]
                // Author search is turned off when the first book's author contains a slash or
                // comma, e.g. "A, B" gives false. onResult passes this flag on to the search
                // screen.
                searchEnabled = !(books[0].author.contains("/") || books[0].author.contains(","))

                firstBook.let {
                    // Copies the series name and id onto the first book for the follow model and
                    // the title. Missing values become an empty name and id 0.
                    it.seriesName = groupBook.seriesName ?: ""
                    it.seriesId = groupBook.seriesId ?: 0
                }

                followView = FollowAuthorViewModel(firstBook)
                shareItem = SearchSuggestion(groupBook.seriesName ?: "", seriesId, false)

                followView?.let { followSeriesWithView(seriesId, it) }

                // pagination has no cached pages only before the first successful fetch, so the
                // page count and top items are set once.
                if (pagination.itemsByPage.isEmpty()) {
                    updatePageCount(groupBook)
                    addGroupItems(groupBook)
                }

                // Runs before addBookListItems and setHeaderItem, which read pagination.extraItems
                // and, through rebuildItemList, itemsByPage.
                pagination.addBooks(books, isStoreMode)
                addBookListItems(groupBook)
                setHeaderItem(groupBook)

                detailView.hideLoading()

                detailView.setSeriesTitle(firstBook.seriesName)

                // Runs after the list is rebuilt, so promotion prices are patched into items
                // already in the adapter.
                collectPromotionBookIds(books)
            }.onFail {
                // Clearing isLoading lets a retry call loadNextPage again for the same page.
                isLoading = false
                handleFail(it)
                detailView.hideLoading()
            }
        }
    }

    private fun rebuildItemList() {
        val updatedList = mutableListOf<IBaseAdapterItemWithDiffCallback>()
        val temp = mutableListOf<IBaseAdapterItemWithDiffCallback>()
        // Going backwards, each page is reversed before being appended, so the whole list keeps
        // running in reverse page order.
        if (loadingBackwards) {
            temp.addAll(pagination.itemsByPage[pagination.pageNo] ?: emptyList())
            temp.reverse()
            loadedItems.addAll(temp)
        } else {
            loadedItems.addAll(pagination.itemsByPage[pagination.pageNo] ?: emptyList())
        }

        updateHasMorePages()

        // List order is top items, series items, header, then books. handleFail rebuilds the same
        // order.
        updatedList.addAll(groupItems)
        updatedList.addAll(seriesItems)
        headerItem?.let(updatedList::add)
        updatedList.addAll(loadedItems)

        // The page cursor moves after the page's items are taken, going down when loadingBackwards is
        // set and up otherwise. The next loadNextPage call reads the page it lands on.
        if (loadingBackwards) pagination.pageNo--
        else pagination.pageNo++

        isLoading = false

        // Keep loading pages until at least 20 books are listed
        if (loadedItems.size < 20 && hasMorePages) loadNextPage()
        else {
            // When another page is chained instead, the adapter is updated by that load once 20
            // books are listed or no pages remain.
            adapter.updateItem(updatedList, hasMorePages)
            detailView.updateItemList(adapter.itemList)
        }
        updateItemsLiveData()
    }

    private fun handleFail(fail: UserGetGroupedBooks.Fail) {
        when (fail) {
            UserGetGroupedBooks.Fail.InternetFail -> {
                // A network failure on the first page fails the whole view. On later pages the
                // loaded list stays with a retry cell.
                if (pagination.pageNo == 1) detailView.onLoadFailed()
                else {
                    val temp = mutableListOf<IBaseAdapterItemWithDiffCallback>()
                    temp.addAll(groupItems)
                    temp.addAll(seriesItems)
                    headerItem?.let(temp::add)
                    temp.addAll(loadedItems)
                    adapter.showTapToRetry(temp)
                    updateItemsLiveData()
                }
            }

            UserGetGroupedBooks.Fail.BooksEmpty,
            UserGetGroupedBooks.Fail.InvalidOption,
            UserGetGroupedBooks.Fail.InvalidInputBundleType,
            UserGetGroupedBooks.Fail.InvalidPageCache,
            UserGetGroupedBooks.Fail.InvalidResultPerPage,
            UserGetGroupedBooks.Fail.InvalidContentType,
            UserGetGroupedBooks.Fail.InvalidTargetPageNO -> handleEmptyState()
        }
    }

    private fun checkBookPromotion() {
        // Snapshot taken at call time. The request and the later removeAll use this copy, so ids
        // added while it runs stay queued.
        val ids = ArrayList(promotionBookIds)
        IoScope.launchTask {
            storeManager.userCheckPromotion(ids)
                .onSuccess { it ->
                    UiScope.launchTask {
                        // A null promotion list applies nothing but still clears the sent ids.
                        it.promotion_list_by_book_id?.let { promotions ->
                            val maps = HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId?>()
                            // Entries without a bookId are skipped, and a repeated bookId keeps
                            // the last entry.
                            promotions.forEach {
                                it.bookId?.let { bookId ->
                                    maps[bookId] = it
                                }
                            }
                            applyPromotionPrices(adapter.itemList, maps)
                        }
                        // The ids sent in this request are removed from the list once the promotion
                        // response has been handled, on the UI thread.
                        promotionBookIds.removeAll(ids)
                    }
                }
                .onFail { }
        }
    }

    override fun requestNextPage() {
        loadNextPage()
    }

    override val adapterViewModel: DetailSeriesBookListViewModel get() {
        return adapter
    }

    private fun updatePageCount(
        groupBook: GroupBookModel
    ) {
        // Ceiling division of issueCount by resultPerPage. For example, 170 issues at 80 per page
        // leaves remainder 10, giving 2 + 1 = 3 pages. A missing issueCount counts as one full
        // page, giving 1.
        lastPage = if ((groupBook.issueCount ?: pagination.resultPerPage) % pagination.resultPerPage != 0) {
            ((groupBook.issueCount ?: pagination.resultPerPage) / pagination.resultPerPage) + 1
        } else (groupBook.issueCount ?: pagination.resultPerPage) / pagination.resultPerPage
    }

    private fun setHeaderItem(groupBook: GroupBookModel) {
        // The header count excludes extra items: 12 issues with 2 extra items shows 10. A missing
        // issueCount counts as 0.
        val updateKlass = groupBook.copy(issueCount = (groupBook.issueCount ?: 0) - pagination.extraItems.size)
        // Created from the first response only. Later pages leave the header unchanged.
        if (headerItem == null) {
            headerItem = updateKlass.mapToTapSeriesCellAdapterItem(false)
        }
        // Every successful fetch reaches rebuildItemList through here.
        rebuildItemList()
    }

    /**
     * The pager index counts only book pages. With offset 4, pager index 2 scrolls to list
     * position 6.
     */
    override fun onIndexChanged(i: Int) {
        detailView.scrollToItem(i + offset)
    }

    private fun addBookListItems(groupBook: GroupBookModel) {
        val updateKlass = groupBook.copy(issueCount = (groupBook.issueCount ?: 0) - pagination.extraItems.size)
        // The heading cell is added once, before the first extra items. pagination.extraItems is
        // appended on each call where it is not empty.
        if (pagination.extraItems.isNotEmpty()) {
            if (seriesItems.isEmpty()) seriesItems.add(updateKlass.mapToTapSeriesCellAdapterItem(true))
            seriesItems.addAll(pagination.extraItems)
        }
    }

    /**
     * Adds the series detail cell, built with showPrice, then the wish-and-share cell. It runs
     * only for the first fetched page.
     */
    private fun addGroupItems(groupBook: GroupBookModel) {
        val updateKlass = groupBook.copy(issueCount = (groupBook.issueCount ?: 0) - pagination.extraItems.size)
        groupItems.add(
            DetailSeriesItemFactory.createDetailSeriesItem(
                updateKlass, showPrice, this
            )
        )
        groupItems.add(WishAndShareItemViewModel())
    }

    override fun onResult(authorName: String) {
        detailView.onSearchRequested(StoreSearchInitialData("authorName", authorName, isStoreMode, searchEnabled))
    }

    override fun onSeriesItemClicked(item: DetailSeriesAdapterItem) {
        // A missing series name ignores the click. The search runs in the background, and the UI
        // thread closes the loading dialog. It then shows the login dialog when
        // GlobalVariables.dirty is set, and the books otherwise.
        item.model.seriesName?.let {
            detailView.showLoadingDialog()
            BackgroundScope.launchTask {
                val category = storeManager.searchAllBooksInSeries(it)
                UiScope.launchTask {
                    detailView.dismissLoadingDialog()
                    if (GlobalVariables.dirty) {
                        detailView.showLoginRequiredDialog()
                    } else {
                        detailView.showBooks(item.seriesTitle, category)
                    }
                }
            }
        }
    }

    private fun collectPromotionBookIds(list: List<Book>) {
        if (list.isEmpty()) return
        // Keeps books whose order quota is not used up. Max 5 with 2 used is kept. Max 5 with 5
        // used, and max 0, are dropped.
        val filteredList = list.filter {
            (it.quotaMaxOrderSuccess > 0).and(it.quotaUsedOrderSuccess != it.quotaMaxOrderSuccess)
        }
        filteredList.forEach { promotionBookIds.add(it.bookId) }
        // Each call checks every queued id, including ids left over from earlier failed checks.
        checkBookPromotion()
    }

    private fun applyPromotionPrices(
        items: List<IBaseAdapterItemWithDiffCallback?>?,
        promotionsMap: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId?>
    ) {
        // Only items that are both ProgressTracker and BookListItem are updated, looked up by book
        // id. Missing promotion fields fall back to their orDefault values.
        items?.forEach { item ->
            if (item is ProgressTracker) {
                val booItem = item as? BookListItem
                if (booItem != null) {
                    promotionsMap[booItem.bookId]?.run {
                        item.setQuotaMaxOrderSuccess(quotaMaxOrderSuccess.orDefault())
                        item.setQuotaUsedOrderSuccess(quotaUsedOrderSuccess.orDefault())
                        item.setPromotionPriceBaht(promotionPriceBaht.orDefault())
                    }
                }

            }
        }
    }

    override fun onClickIgnoreBook(viewModel: BookCellItem, i: Int) {}

    override fun onClickWishButton(view: View) {}
}
