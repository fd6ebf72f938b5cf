/*
 * Presenter for a buffet store tab. It fetches the store list or reuses the current store, reports
 * the chosen store to the view through showDialog, then asks for the popular books of several
 * sections in one page-cache call and draws each section. The usual path is loadData, then
 * loadStores, then refreshBooks and loadPageCaches, then handlePageCache and showBooks. Retrying
 * one section goes through showBookList and fetchBooks instead. Each section keeps its paging
 * state in its own CacheBookPaging field, and ViewType and PageCacheType values are mapped onto
 * those fields. storeBundles and lastUpdate are shared state between loadStores, showCurrentStore
 * and onRetry.
 */
package com.belroto.meb.store.mainstore.buffet

import android.view.View
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetCacheBundleBooks2
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetMultipleCacheBundle
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import java.util.Date
import unnamed.AppConfig
import unnamed.ManagerRegistry
import unnamed.Book
import unnamed.BookListItem
import unnamed.BookListView
import unnamed.BundleInfo
import unnamed.CacheCondition
import unnamed.CacheBookPaging
import unnamed.CategoryGroupId
import unnamed.DateUtil
import unnamed.EmptyStateItem
import unnamed.GetMultipleCacheBundleData
import unnamed.PageCacheType
import unnamed.TapToRetryBookCell
import unnamed.ViewType

class BuffetPresenterImpl(_view: BookListView) : NewStoreTabPresenterImpl(_view, categoryGroupId = CategoryGroupId.of()), IBuffetPresenter {
    val bookListView: BookListView = _view
    override val adultShown = true
    /**
     * Holds only the fetched bundles whose isVisible is false. The next fetch compares its new IDs
     * against this list to set isStoreIdChanged.
     */
    private val storeBundles: ArrayList<BundleInfo> = ArrayList()
    /**
     * Catch-all section state: getPresenterForType returns it for every ViewType it does not map,
     * including ViewType5, which toBookType produces for PageCacheType.ALL.
     */
    var allBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.ALL, condition = CacheCondition.POPULAR, contentType = contentType)
    var fictionBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.CATEGORY_GROUP_ID, condition = CacheCondition.POPULAR, cacheValue = CacheValue.fromValue(CategoryGroupId.GROUP_16.id.toString()), contentType = contentType)
    var cartoonBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.CATEGORY_GROUP_ID, condition = CacheCondition.POPULAR, cacheValue = CacheValue.fromValue(CategoryGroupId.GROUP_8.id.toString()), contentType = contentType)
    var nonFictionBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.CATEGORY_GROUP_ID, condition = CacheCondition.POPULAR, cacheValue = CacheValue.fromValue(CategoryGroupId.GROUP_13_ALT.id.toString()), contentType = contentType)
    var magazineBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.MAGAZINE, condition = CacheCondition.POPULAR, contentType = contentType)
    var nipBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.CATEGORY_GROUP_ID, condition = CacheCondition.POPULAR, cacheValue = CacheValue.fromValue(CategoryGroupId.GROUP_15_OR_13.id.toString()), contentType = contentType)
    var nipRomanceBooks: CacheBookPaging = CacheBookPaging(type = PageCacheType.CATEGORY_GROUP_ID, condition = CacheCondition.POPULAR, cacheValue = CacheValue.fromValue(CategoryGroupId.GROUP_11.id.toString()), contentType = contentType)
    /**
     * Set on every successful fetchStores and read only by onRetry.
     */
    private var lastUpdate: Date? = null
    private val pageCacheLoader: GetMultipleCacheBundleData

    init {
        // Stores of type "NIP" request NIP_BOOK and NIP_ROMANCE_FICTION where other stores request
        // FICTION and NON_FICTION. Both lists have five entries, each asking only for POPULAR,
        // which is the only condition handlePageCache draws.
        val pageCacheList = if (AppConfig.storeType == "NIP") {
            listOf(
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.ALL.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.NIP_BOOK.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.MAGAZINE.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.NIP_ROMANCE_FICTION.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.CARTOON.data, listOf(CacheCondition.POPULAR.data))
            )
        } else {
            listOf(
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.ALL.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.FICTION.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.CARTOON.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.MAGAZINE.data, listOf(CacheCondition.POPULAR.data)),
                    UserGetMultipleCacheBundle.PageCacheList(PageCacheType.NON_FICTION.data, listOf(CacheCondition.POPULAR.data))
            )
        }

        // Built once per presenter. Every loadPageCaches call reuses its page-cache list and
        // contentType.
        pageCacheLoader = GetMultipleCacheBundleData(pageCacheList = pageCacheList)
    }

    /**
     * isLoadMore is ignored, and a retry does nothing here; retries go through onRetry instead.
     */
    override fun loadData(isRetry: Boolean, isLoadMore: Boolean) {
        if (!isRetry) {
            loadStores()
            loadShortcuts()
        }
    }

    fun loadStores(isRetry: Boolean = false) {
        val tempStoreList = mutableListOf<BundleInfo>()
        val resultTemp = ArrayList<BundleInfo>()
        var isStoreIdChanged = false
        // With a store already selected and no retry, the cached selection is shown without a
        // network call. A retry always refetches.
        if (ManagerRegistry.storeManager.currentStore != null && !isRetry) {
            showCurrentStore()
        } else {
            ManagerRegistry.storeManager.fetchStores(error = {
                view.showRetry()
            }, success = { result, _ ->
                lastUpdate = DateUtil.now()
                if (storeBundles.isNotEmpty()) {
                    // The previous bundles are copied out before the list is cleared, so the new
                    // IDs can still be compared against them.
                    resultTemp.addAll(storeBundles)
                }

                storeBundles.clear()

                result.forEachIndexed { _, data ->
                    if (!data.isVisible) {
                        // Example: previous bundles [A, B] and new hidden bundles [B, C]; C has no
                        // match, so the flag becomes true. On a first load the previous list is
                        // empty, so any kept bundle sets it.
                        if (resultTemp.none { oldData -> oldData.id == data.id })
                            isStoreIdChanged = true

                        storeBundles.add(data)
                    }
                }

                /* set tempStoreList
             *  - if this is not a first load data and new storeBundles is different from old storeBundles
             *  - or just to set default store
             * */
                tempStoreList.addAll(result)
                if (isStoreIdChanged || !isRetry) {
                    if (storeBundles.isNotEmpty()) {
                        // A kept bundle is selected in both managers. The fallback below picks the
                        // first raw result and only tells storeManager.
                        ManagerRegistry.storeManager.selectStore(storeBundles[0].id)
                        ManagerRegistry.userManager.selectStore(storeBundles[0].id)
                    } else if (tempStoreList.isNotEmpty()) {
                        ManagerRegistry.storeManager.selectStore(tempStoreList[0].id)
                    }

                    // Arguments in order: whether any kept bundle exists, its subtitle, its count,
                    // its name, and whether more than one store came back. tempStoreList is a copy
                    // of result, so both fallbacks read the same first entry. An empty result
                    // gives false, "", 0, "", false.
                    bookListView.showDialog(storeBundles.isNotEmpty(),
                            if (storeBundles.isNotEmpty()) {
                                storeBundles[0].subtitle
                            } else {
                                ""
                            },
                            if (storeBundles.isNotEmpty()) {
                                storeBundles[0].count
                            } else {
                                if (tempStoreList.isNotEmpty()) {
                                    tempStoreList[0].count
                                } else {
                                    0
                                }
                            },
                            if (storeBundles.isNotEmpty()) {
                                storeBundles[0].name
                            } else {
                                if (result.isNotEmpty()) {
                                    result[0].name
                                } else {
                                    ""
                                }
                            },
                            result.size > 1)

                    // Sections are cleared and the view reset before the new page caches arrive
                    // and are drawn.
                    refreshBooks()
                    loadPageCaches()
                }
            })
        }
    }

    /**
     * Clears all seven section states whatever the store type, then resets the view.
     */
    fun refreshBooks() {
        allBooks.clear()
        nonFictionBooks.clear()
        magazineBooks.clear()
        cartoonBooks.clear()
        fictionBooks.clear()
        nipBooks.clear()
        nipRomanceBooks.clear()
        bookListView.resetView()
    }

    override fun onClickBookCell(viewModel: BookListItem) {
        // The book opens with its section's paging state, looked up by the item's ViewType.
        view.openBook(viewModel, getPresenterForType(viewModel.type), true)
    }

    override fun onClickChangeBuffetStore(view: View) {
        // The store picker opens only when there are at least two stores; with one or none the
        // click does nothing.
        if (ManagerRegistry.storeManager.storeList.isNotEmpty()
                && ManagerRegistry.storeManager.storeList.size > 1) {
            bookListView.showItems(ManagerRegistry.storeManager.storeList, view)
        }
    }

    override fun onClickTapToRetryBookCell(model: TapToRetryBookCell) {
        // The cell's state flag is set to true before that section is requested again.
        model.state.set(true)
        showBookList(model.type)
    }

    /**
     * Requests every configured page cache for the current store in one call. On success each
     * response is drawn and loading is hidden. Among failures only InternetFail hides loading and
     * shows retry; any other failure leaves the loading state as it is.
     */
    private fun loadPageCaches() {
        ManagerRegistry.storeManager.fetchPageCaches(
                storeId = ManagerRegistry.storeManager.currentStoreId,
                pageCacheList = pageCacheLoader.pageCacheList,
                contentType = pageCacheLoader.contentType.data,
                result = { out ->
                    out.onSuccess { data ->
                        data.pageCacheList.forEach { cache ->
                            handlePageCache(cache)
                        }
                        view.hideLoading()
                    }.onFail { err ->
                        when (err) {
                            UserGetMultipleCacheBundle.Fail.InternetFail -> {
                                view.hideLoading()
                                view.showRetry()
                            }
                            else -> {}
                        }
                    }
                }
        )
    }

    /**
     * Returns a section's CacheBookPaging, not a presenter. The ViewTypes here match those
     * produced by toBookType.
     */
    fun getPresenterForType(type: ViewType) = when (type) {
        ViewType.ViewType3 -> magazineBooks
        ViewType.ViewType4 -> nonFictionBooks
        ViewType.ViewType6 -> fictionBooks
        ViewType.ViewType7 -> cartoonBooks
        ViewType.ViewType22 -> nipBooks
        ViewType.ViewType23 -> nipRomanceBooks
        else -> allBooks
    }

    private fun showCurrentStore() {
        ManagerRegistry.storeManager.currentStore?.let { store ->
            bookListView.showDialog(storeBundles.any { current -> store.id == current.id },
                    store.subtitle ?: "",
                    store.count,
                    store.name ?: "",
                    ManagerRegistry.storeManager.storeList.size > 1)

            // Unlike the loadStores path, section states are not cleared before these page caches
            // are drawn.
            loadPageCaches()
        }
    }

    override fun onRetry() {
        // A retry refetches stores only after at least 10 minutes since the last success. With no
        // earlier success, stores are fetched right away.
        if (lastUpdate == null || DateUtil.isAtLeastMinutes(DateUtil.now().time - (lastUpdate ?: DateUtil.now()).time, 10)) {
            loadStores(true)
        }
    }

    /**
     * Sections are cleared after loading is shown and before the parent reload runs.
     */
    override fun reload() {
        view.showLoading()
        refreshBooks()
        super.reload()
    }

    override fun showBuffetDetail(store: BundleInfo) {
        // Only storeManager is told about the new store here; userManager is not.
        ManagerRegistry.storeManager.selectStore(store.id)
        reload()
    }

    override fun addItem(viewModel: IBaseAdapterItemWithDiffCallback?) {
        // A horizontal section opens its full list with that section's cache value, type and
        // label. An EmptyStateItem shows the store's empty page. Null or any other item type is
        // ignored.
        if (viewModel is StoreRecyclerViewHorizontalWithTitleAdapterItem) {
            val state = getPresenterForType(viewModel.type)
            bookListView.openCacheList(state.cacheValue, state.type, getEmptyMessage(viewModel.type), null)
        } else if (viewModel is EmptyStateItem) {
            view.showEmpty(getEmptyState())
        }
    }

    /** The buffet's empty page is the store's "not found" page. */
    private fun getEmptyState(): ContentNotFoundType = ContentNotFoundType.Store

    /**
     * Gives the section label passed to openCacheList. It uses the same ViewTypes as
     * getPresenterForType; any other type gets the general label.
     */
    private fun getEmptyMessage(viewType: ViewType): String = when (viewType) {
        ViewType.ViewType4 -> "บุฟเฟต์หนังสือทั่วไป"
        ViewType.ViewType3 -> "บุฟเฟต์นิตยสาร"
        ViewType.ViewType6 -> "บุฟเฟต์นิยาย"
        ViewType.ViewType7 -> "บุฟเฟต์การ์ตูน"
        ViewType.ViewType22 -> "บุฟเฟต์หนังสือทั้งหมด"
        ViewType.ViewType23 -> "บุฟเฟต์นิยายรักโรแมนติก"
        else -> "บุฟเฟต์หนังสือ"
    }

    override fun showBookList(bookType: ViewType) {
        val state = getPresenterForType(bookType)
        // fetchBooks has already called state.update() before this callback runs. This second
        // update records whether a full page came back: with pageSize 20, 20 books gives true and
        // 7 gives false.
        fetchBooks(state, success = {
            state.update(it.isNotEmpty() && it.size >= state.pageSize)
            bookListView.showSections(it, state.showHeader, bookType)
        }, failure = { err ->
            when (err) {
                // InternetFail shows a status in that section only, and BooksEmpty draws the
                // section with no books. Other failures change nothing.
                UserGetCacheBundleBooks2.Fail.InternetFail -> bookListView.showStatus(bookType)
                UserGetCacheBundleBooks2.Fail.BooksEmpty -> bookListView.showSections(listOf(), state.showHeader, bookType)
                else -> {
                }
            }
        })
    }

    // Skipped while a request for this section is still running
    private fun fetchBooks(state: CacheBookPaging, success: (List<Book>) -> Unit, failure: (UserGetCacheBundleBooks2.Fail) -> Unit) {
        // Returning early means a second tap never reaches success or failure, so the view gets no
        // callback for it.
        if (state.isLoading) return

        ManagerRegistry.storeManager.fetchBooks(
                storeId = ManagerRegistry.storeManager.currentStoreId,
                cacheType = state.type.data,
                page = state.page,
                pageSize = state.pageSize,
                cacheValue = state.cacheValue.value,
                cacheCondition = state.condition.data,
                listType = state.listType.data,
                result = { out ->
                    out.onFail { err -> state.markFailed(); failure(err) }
                            .onSuccess { data -> state.update(); success(data) }
                }
        )
    }

    private fun showBooks(books: List<Book>?, type: PageCacheType) {
        val viewType = toBookType(type)
        val state = getPresenterForType(viewType)
        // Elvis binds tighter than &&, so this is true only for a non-empty list of at least
        // pageSize books. A null list gives false.
        state.update(books?.isNotEmpty() ?: false && (books?.size ?: 0) >= state.pageSize)
        bookListView.showSections(books, state.showHeader, viewType)
    }

    /**
     * Inverse of getPresenterForType. ALL and any other cache type fall to ViewType5, which lands
     * in allBooks.
     */
    private fun toBookType(type: PageCacheType) = when (type) {
        PageCacheType.CARTOON -> ViewType.ViewType7
        PageCacheType.FICTION -> ViewType.ViewType6
        PageCacheType.NON_FICTION -> ViewType.ViewType4
        PageCacheType.MAGAZINE -> ViewType.ViewType3
        PageCacheType.NIP_BOOK -> ViewType.ViewType22
        PageCacheType.NIP_ROMANCE_FICTION -> ViewType.ViewType23
        else -> ViewType.ViewType5
    }

    private fun handlePageCache(data: UserGetMultipleCacheBundle.PageCacheResponse) {
        // Only POPULAR entries are drawn; NEW, RECOMMEND and any other condition are skipped. A
        // null bookList becomes an empty list, so that section still redraws, as empty.
        data.cacheList.forEach { cache ->
            when {
                cache.condition == CacheCondition.POPULAR.data -> {
                    showBooks(
                            books = cache.bookList?.map { BookMapper.mapToBook(it) } ?: listOf(),
                            type = PageCacheType.fromValue(data.pageCache))
                }
                cache.condition == CacheCondition.NEW.data -> {
                }
                cache.condition == CacheCondition.RECOMMEND.data -> {
                }
                else -> {
                }
            }
        }
    }
}
