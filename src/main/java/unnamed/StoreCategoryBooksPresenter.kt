/*
 * Loads a store category's books page by page. A CacheBookPaging loader set to 80 results per page
 * supplies the page cache, value, content type and next page for each store manager request. The
 * parent presenter is always built with CacheCondition.NEW. A refresh resets the loader before
 * loading, and destroy resets it before the parent cleans up. Each success records whether the
 * view's list has reached the total count, hands the books to showBooks and hides the loading
 * cell, which a failure also hides.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.store.storecategory.presenter.StoreCacheCategoryPresenterImpl

class StoreCategoryBooksPresenter(
        view: StoreCategoryView,
        pageType: StorePageType,
        cacheValue: CacheValue,
        forPromotion: Boolean = false,
        pageCache: PageCacheType = PageCacheType.ALL,
        bookType: BookType,
        isLocalOnly: Boolean = false
) : StoreCacheCategoryPresenterImpl(view, pageType, CacheCondition.NEW, cacheValue, forPromotion, pageCache, bookType = bookType, isLocalOnly = isLocalOnly) {

    constructor(view: StoreCategoryView, pageType: StorePageType, cacheValue: CacheValue, pageCache: PageCacheType, bookType: BookType,
                isListPage: Boolean) : this(view, pageType, cacheValue, false, pageCache, bookType, isListPage)
    /**
     * The loader is built from the same pageCache, cacheValue and bookType that were given to the
     * parent presenter.
     */
    private var itemLoader = CacheBookPaging(pageCache = pageCache, contentType = getContentType(), value = cacheValue, bookType = bookType, resultPerPage = 80)

    override fun onDestroy() {
        itemLoader.reset()
        super.onDestroy()
    }

    override fun onRefresh(reason: Boolean) {
        // A refresh (reason true) restarts the loader from the first page; the scroll's load of
        // the next page (reason false) goes on from where the loader stands.
        if (reason) itemLoader.reset()
        loadBooks()
    }

    fun loadBooks() {
        // The result arrives in this callback, so the view's list size is compared with the total
        // count only after the request finishes.
        ManagerRegistry.storeManager.getUserGroupedBooks(pageCache = itemLoader.pageCache, value = itemLoader.value.value, page = itemLoader.nextPage(), contentType = itemLoader.contentType.data, resultPerPage = itemLoader.resultPerPage) {
            it.onSuccess { model ->
                // the last page is reached once the list holds the total count
                itemLoader.update(getView().itemList.size >= getPageInfo().getTotalCount())
                showBooks(model.bookList, itemLoader.isFromCache)
                getView().hideLoadingCell()
            }.onFail {
                getView().hideLoadingCell()
            }
        }
    }

}

/**
 * These aliases give the store cache view, cache type and content type the local names used in
 * this file's signatures.
 */
typealias StoreCategoryView = StoreCacheCategoryView
typealias StorePageType = StoreCacheType
typealias BookType = ContentType
