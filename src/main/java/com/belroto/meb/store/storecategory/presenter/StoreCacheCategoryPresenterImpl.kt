package com.belroto.meb.store.storecategory.presenter

import android.view.View
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetCacheBundleBooks2
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.buybook.BuyBookPresenter
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import org.greenrobot.eventbus.Subscribe
import unnamed.Book
import unnamed.BookCellItem
import unnamed.BookDetailPair
import unnamed.BookListItem
import unnamed.BookPagerItem
import unnamed.CacheBookEmpty
import unnamed.CacheBookFail
import unnamed.CacheBookInternetFail
import unnamed.CacheCondition
import unnamed.CacheBookPaging
import unnamed.ContentType
import unnamed.ManagerRegistry
import unnamed.MyCloudUpdatedEvent
import unnamed.PageCacheType
import unnamed.PagingParams
import unnamed.StoreCacheCategoryView
import unnamed.SeriesBookItem
import unnamed.StoreBookListModel
import unnamed.StoreCacheType
import unnamed.StringResources
import unnamed.SyncMyBookEvent
import unnamed.SyncType
import unnamed.TapToRetryBookCell
import unnamed.ViewType
import unnamed.indexOfBookId

/**
 * Presenter of a cached store book list (category, publisher, ranking and series pages). It pages
 * through the store cache under the page's condition, shows the books in a [StoreBookListModel]
 * with the date filter row, opens a book in the detail pager, and hides books the user is not
 * interested in. Its subclasses call it under their own names: the promotion page (pageFormat,
 * categoryType), the follow and wish lists (cache and search keys), and the list page.
 */
open class StoreCacheCategoryPresenterImpl(
    @JvmField val view: StoreCacheCategoryView,
    val pageType: StoreCacheType,
    var condition: CacheCondition,
    val cacheValue: CacheValue,
    val useSwipeRefresh: Boolean = false,
    pageCacheType: PageCacheType? = PageCacheType.ALL,
    val inBundle: Boolean = false,
    val bookType: ContentType = ContentType.BOOK,
    val tagId: String? = null,
    val isLocalOnly: Boolean = false
) : IStoreCacheCategoryPresenter, IBuyBookPresenter by BuyBookPresenter(view) {

    constructor(view: StoreCacheCategoryView, pageType: StoreCacheType, condition: CacheCondition, cacheValue: CacheValue,
                useSwipeRefresh: Boolean, pageFormat: PageCacheType, categoryType: ContentType) :
            this(view, pageType, condition, cacheValue, useSwipeRefresh, pageFormat, bookType = categoryType)

    constructor(view: StoreCacheCategoryView, pageType: StoreCacheType, cacheKey: String, searchKey: String, useSwipeRefresh: Boolean,
                pageCacheType: PageCacheType?, inBundle: Boolean, bookType: ContentType, tagId: String?, isLocalOnly: Boolean) :
            this(view, pageType, CacheCondition.NEW, CacheValue.fromString(cacheKey + searchKey), useSwipeRefresh, pageCacheType,
                inBundle, bookType, tagId, isLocalOnly)

    val pageCache: PageCacheType = pageCacheType ?: PageCacheType.ALL
    private val paging = CacheBookPaging(pageCache, condition, cacheValue, bookType)
    private val bookListModel = StoreBookListModel(hasDateFilter(), false, ViewType.STORE_HORIZONTAL_RECYCLERVIEW,
        getFilterTitle(condition), !hasDateFilter())
    protected val adapter get() = bookListModel
    protected val orderableBookIds = HashSet<Int>()
    protected val isShowReviewEnabled = true
    protected val latestCacheValue get() = CacheValue.fromString(paging.cacheVersion.orEmpty())
    protected val connectionErrorView = ConnectionErrorView()

    inner class ConnectionErrorView {
        fun show() = view.showEmpty()
    }

    private fun hasDateFilter() = pageType == StoreCacheType.TOP_PAID || pageType == StoreCacheType.RECOMMEND ||
            pageType == StoreCacheType.HALL_OF_FAME || pageType == StoreCacheType.SERIES

    open fun isCacheEnabled(): Boolean = !isLocalOnly

    fun getContentType() = bookType
    fun getView(): StoreBookListModel = bookListModel
    fun getPageInfo(): CacheBookPaging = paging
    fun getIgnoreBookManager() = this

    fun addIgnoreBook(bookId: Int?, seriesId: Int?) = bookListModel.removeBooksMatching(bookId, seriesId)

    override fun onRefresh(refresh: Boolean) = loadPage(refresh)

    open fun loadPage(isNewPage: Boolean) {
        if (paging.pending) return
        // A buffet's list pages through the books of the bundle the buffet tab shows.
        if (inBundle) {
            val store = ManagerRegistry.storeManager
            store.fetchBooks(store.currentStoreId, paging.pageCache.data, paging.nextPage(), paging.resultPerPage,
                paging.value.value, paging.condition.data, paging.contentType.data) { out ->
                out.onFail { fail ->
                    paging.clearPending()
                    onLoadFailed(if (fail == UserGetCacheBundleBooks2.Fail.InternetFail) CacheBookInternetFail else CacheBookEmpty)
                }.onSuccess { books ->
                    paging.update(false)
                    showBooks(books, books.size < paging.resultPerPage)
                }
            }
            return
        }
        ManagerRegistry.storeManager.getCacheBooks(paging.pageCache, paging.condition, paging.value, paging.contentType,
            PagingParams(paging.resultPerPage, paging.lastCategoryKey, paging.lastSearchKey), paging.nextPage(),
            paging.resultPerPage, emptyList(), null,
            onFail = { fail: CacheBookFail ->
                paging.clearPending()
                onLoadFailed(fail)
            },
            onSuccess = { books, _, firstSortKey, lastSortKey, version ->
                paging.update(false, firstSortKey, lastSortKey, version)
                showBooks(books, books.size < paging.resultPerPage)
            })
    }

    private fun onLoadFailed(fail: CacheBookFail) {
        when {
            paging.currentPageNumber > 0 -> if (fail == CacheBookInternetFail) bookListModel.showItemsOrRetry()
                else bookListModel.hideLoadingCell()
            fail == CacheBookInternetFail -> connectionErrorView.show()
            else -> bookListModel.showEmptyItemCell()
        }
        view.hideLoading()
    }

    fun showBooks(books: List<Book>, isLastPage: Boolean) {
        bookListModel.addBooks(books, !isLastPage)
        onPageLoaded()
    }

    open fun onPageLoaded() {
        view.hideLoading()
    }

    open fun onCleared() {
        paging.reset()
        bookListModel.clearItems()
    }

    open fun onDestroy() = onCleared()

    override fun reset() {
        onCleared()
        onRefresh(true)
    }

    protected fun StoreCacheCategoryView.hideLoadingCell() = bookListModel.hideLoadingCell()
    protected fun StoreCacheCategoryView.showNoInternetCell() = bookListModel.showItemsOrRetry()
    protected fun StoreCacheCategoryView.showEmptyItemCell() = bookListModel.showEmptyItemCell()
    protected fun StoreCacheCategoryView.addItems(items: List<IBaseAdapterItemWithDiffCallback>, isMoreData: Boolean) =
        bookListModel.updateItems(items, isMoreData)
    protected fun StoreCacheCategoryView.addCells(cells: List<IBaseAdapterItemWithDiffCallback>, isLastPage: Boolean) =
        bookListModel.updateItems(cells, isLastPage)
    protected fun StoreBookListModel.setItems(items: List<Book>, hasMore: Boolean) {
        clearItems()
        addBooks(items, hasMore)
    }
    protected fun StoreBookListModel.showLoadMoreRetry() = showItemsOrRetry()
    protected fun StoreBookListModel.clear() = clearItems()

    override fun getStoreBookListModel(): StoreBookListModel = bookListModel

    override fun setCacheCondition(cacheCondition: CacheCondition) {
        condition = cacheCondition
        paging.condition = cacheCondition
        bookListModel.updateFilterTitle(getFilterTitle(cacheCondition))
        reloadData()
    }

    override fun getFilterTitle(cacheCondition: CacheCondition): String = StringResources.getString(when (cacheCondition) {
        CacheCondition.PAID -> R.string.filter_paid
        CacheCondition.DAY -> R.string.filter_day
        CacheCondition.WEEK -> R.string.filter_week
        CacheCondition.MONTH -> R.string.filter_month
        CacheCondition.RECOMMEND -> R.string.filter_recommend
        CacheCondition.TOPRATING -> R.string.filter_top_rating
        CacheCondition.YOU_MAY_ALSO_LIKE -> R.string.filter_you_may_also_like
        CacheCondition.HALLOFFAME -> R.string.filter_hall_of_fame
        CacheCondition.BESTSELLER -> R.string.filter_best_seller
        CacheCondition.AWARD -> R.string.filter_award
        CacheCondition.MOVIE -> R.string.filter_movie
        CacheCondition.ALL -> R.string.filter_all_series
        CacheCondition.COMPLETED -> R.string.filter_completed
        CacheCondition.UNCOMPLETED -> R.string.filter_uncompleted
        else -> R.string.filter_new
    })

    override fun onClickFilter(view: View) {
        this.view.bindView(view, condition)
    }

    override fun addIgnoreBookToServer(bookId: Int?, categoryId: Int?, onSuccess: () -> Unit, onFail: () -> Unit) {
        ManagerRegistry.personalizeRepository().addIgnoreBooks(bookId?.let { listOf(it) }, categoryId?.let { listOf(it) },
            AddIgnoreBookCallback(this, bookId, categoryId, onSuccess, onFail))
    }

    override fun deleteBook(bookId: Int?, position: Int?, onSuccess: () -> Unit, onError: () -> Unit) =
        addIgnoreBookToServer(bookId, null, onSuccess, onError)

    override fun onClickIgnoreBook(ignoreBtnView: BookCellItem, bookId: Int) {
        ignoreBtnView.getLoadingState().set(true)
        addIgnoreBookToServer(bookId, null, { ignoreBtnView.getLoadingState().set(false) },
            { ignoreBtnView.getLoadingState().set(false) })
    }

    override fun onClickBookCell(bookListItem: BookListItem) {
        view.showItems(BookDetailPair(BookDetailViewPagerInitialData(System.currentTimeMillis()),
            BookPagerItem(bookListModel.liveData, bookListModel.liveData.indexOfBookId(bookListItem.bookId ?: 0), this, this)))
    }

    override fun onClickGroupBookCell(subGroupBookItem: SeriesBookItem) = onClickBookCell(subGroupBookItem)

    override fun onClickTapToRetryBookCell(tapToRetryCell: TapToRetryBookCell) = loadData(false)

    override fun onClickBookDetailViewPagerTapToRetry() = loadData(false)

    override fun onIndexChanged(index: Int) {
        view.setPosition(index)
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.clearViewState(true)
        reloadData()
    }

    override fun showData() = bookListModel.notifyData()

    override fun loadData(isRefresh: Boolean) = onRefresh(isRefresh)

    override fun clearData() = onCleared()

    override fun refreshView() = bookListModel.refreshBookItems()

    // A book got, bought or restored changes its cells' buttons once the shelf or the cloud follows.
    @Subscribe
    fun onSyncMyBook(event: SyncMyBookEvent) {
        if (event.isSuccess && event.syncType == SyncType.MyBook) refreshView()
    }

    @Subscribe
    fun onCloudUpdate(event: MyCloudUpdatedEvent) = refreshView()

    override fun reloadData() = reset()

    override fun resetFilter() = setCacheCondition(CacheCondition.NEW)
}
