package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetCacheBundleBooks2
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetMultipleCacheBundle
import com.belroto.meb.dataaccess.webservice.bundle.model.UserRequestGetBundleBook
import com.belroto.meb.dataaccess.webservice.bundle.model.UserSearchBundleType
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData
import com.belroto.meb.dataaccess.webservice.store.model.banner.AppPageEnum
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerData
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerValueEnum
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathBookData
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionFail
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookByGenreTagsFail

/**
 * Contract for store data calls and store screen actions. Most calls report back through callbacks
 * rather than a return value, while the suspend members return a Result that carries either a
 * failure or a success payload.
 */
interface BookStoreApi {

    /**
     * The loadMore flag tells a first page apart from an appended page for the same category and
     * query.
     */
    suspend fun fetchBookList(categoryId: Int, q: String, booksLoadMore: Boolean): Result<FreeSubscriptionFailure,FetchSubscriptionResult.Success>
    suspend fun fetchCategoryPage(categoryId: Int, subscription: Subscription): SubscriptionResult
    fun selectTab(tabIndex : Int)
    fun build(position: Int, tabTitle: String, itemCount: Int) : String
    fun refresh()
     fun showPageWithCallbacks(position : Int, showLoading :()-> Unit, callback :() -> Unit)

    fun hideLoading()
    fun retry()
    fun showLoading()
    /**
     * Every option flag and the category list go along with the order, so a caller has to set all
     * of them even when only one payment path is in use.
     */
    suspend fun createMebCoinOrder(orderKey: String, books: List<BookModel>, paymentType: String, useCoupon: Boolean, useSeries: Boolean, useSubscription : Boolean,  categoryIds : List<Int> ): Result<CreateMebCoinOrderUseCase.OrderError,CreateMebCoinOrderUseCase.OrderSuccess>

     fun loadBundleBook(bookId: Int, callback: (Result<UserRequestGetBundleBook.Fail, String>) -> Unit)
    /**
     * The paging, sorting and wildcard filter arguments all have to be passed, since none of them
     * has a default here.
     */
    fun getCacheBundleBooks(cacheId: Int, cacheBundleBookType: String, page: Int, size: Int, sortBy: String, sortType: String, nameWildCard: String,
        callback: (Result<UserGetCacheBundleBooks2.Fail, List<BookModel>>) -> Unit
    )

     /**
      * Exactly one of onSuccess or onError is expected to run. A null bookType leaves the type
      * unspecified.
      */
     fun getBookDetail(bookId: Int, bookType: String? = null, onSuccess: (BookDetailData) -> Unit, onError: (BookDetailFailure) -> Unit)
     fun fetchMultipleCacheBundle(pageNumber: Int, pageSize: List<UserGetMultipleCacheBundle.PageCacheList>, mainOchiltsUid: String, callback: (Result<UserGetMultipleCacheBundle.Fail, UserGetMultipleCacheBundle.Data>) -> Unit)
    /**
     * The success callback gets three lists and an optional Int, in that order, so callers must
     * not swap the cache and group lists.
     */
    fun loadHomeSection(pageType: PageType, cacheSource: CacheSource, conditions: List<ConditionCacheWithVersionModel>, version: Int?, success: (List<Int>, List<CacheBookList>, List<SubCategoryGroupId>, Int?) -> Unit, fallback: (HomePageFail) -> Unit)
    /**
     * Shortcuts come through their own callback, apart from the section data. onComplete is the
     * hook for ending loading state whichever path ran.
     */
    fun loadHomePage(
        pageType: PageType,
        cacheSource: CacheSource,
        conditions: List<ConditionCacheWithVersionModel>,
        version: Int?,
        page: Int,
        forceRefresh: Boolean,
        success: (List<Int>, List<CacheBookList>, List<SubCategoryGroupId>, Int?) -> Unit,
        fallback: (HomePageFail) -> Unit,
        onShortcuts: (List<CategoryShortcut>, List<ShortcutCache>, Boolean) -> Unit,
        onError: (Int?, String?, Throwable?) -> Unit,
        onComplete: () -> Unit
    )

    /**
     * With the defaults this is page 1 of 80 items, no cache group, no bundle filter and no
     * wildcard.
     */
    fun getCache2(cacheSource: CacheSource, style: StyleConfig, cacheValue: CacheValue, pageType: PageType, cacheGroup: CacheGroup? = null, pageNumber: Int = 1, pageSize: Int = 80, bundleBook: List<String> = emptyList(), wildCard: String? = null, onError: (GetCacheFail) -> Unit, onSuccess: (List<BookModel>, Int?, String?, String?, String?) -> Unit)
     /**
      * keys and adBooks are optional filters. A null value leaves that filter out.
      */
     fun userGetCachePromotion(
        cacheSource: CacheSource, cacheGroup: CacheGroup, keys: List<String>? = null, adBooks: List<Int>? = null,
        page: Int, pageSize: Int, promotionType: Int, wildCard: String? = null, callback: (UserGetCachePromotionFail) -> Unit, onSuccess: (List<PromotionBook>, String?, String?, String?) -> Unit
    )
    fun getSeriesPage(cacheSource: CacheSource, cacheValue: CacheValue, style: StyleConfig, page: Int, pageSize: Int, cacheGroup: CacheGroup? = null, keys: List<String>? = null, callback: (Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>) -> Unit
    )
    fun fetchGroupedBooks(cacheSource: CacheSource, groupId: String, page: Int, sortBy: String, pageSize: Int, callback: (Result<UserGetGroupedBooks.Fail, GroupBookModel>) -> Unit)
    fun loadCategories(fallback: () -> Unit, success: (List<CategoryModel>) -> Unit)
    fun loadKeywords(fail: (String) -> Unit, success: (List<ShelfItemModel>, Int?) -> Unit)
    fun previewBook(book: BookModel, option: PurchaseOption, onSuccess: (PurchaseSuccess) -> Unit, onFailure: (BaseComponent) -> Unit, onSubscription: (FetchSubscriptionResult) -> Unit
    )
    /**
     * onComplete is separate from onError and onDataLoaded, so cleanup can live in one place.
     */
    fun getFreeBook(
        book: BookModel,
        bundleId: String? = null,
        onError: (Measure) -> Unit,
        onDataLoaded: (BaseComponent) -> Unit,
        onComplete: () -> Unit
    )
    fun buyBook(book: BookModel, fast: Boolean = false, subscribe: Boolean = false, onSuccess: (PurchaseSuccess) -> Unit, onFailure: (BaseComponent) -> Unit, onSubscription: (FetchSubscriptionResult) -> Unit
    )
     fun applyBundleType(bundleType: UserSearchBundleType.Data)
     /**
      * With the defaults this targets the category group page with every banner value, no key
      * filter and no count limit.
      */
     fun getAdBanner2(appPage: AppPageEnum = AppPageEnum.CATEGORY_GROUP, bannerValue: BannerValueEnum = BannerValueEnum.ALL, keys: List<String> = emptyList(), count: Int? = null, callback: (Int?, List<BannerData>, Int?, List<BannerData>) -> Unit, onError: (Int?, String?, Throwable?) -> Unit
    )
     fun userGetCategoriesPage(page: Int?, count: Int?, callback: () -> Unit, onSuccess: (List<CategoryPageModel>) -> Unit)
     /**
      * Unlike userGetCategoriesPage there is no count, and page defaults to null.
      */
     fun userGetCategoriesPageAll(page: Int? = null, callback: () -> Unit, onSuccess: (List<CategoryPageModel>) -> Unit)
     fun loadPagedItems(userGroup: String, filter: FilterOption, sortOption: SortOption, isAscending: Boolean, isRefresh: Boolean, listener: PagedItemsListener)

     fun submitRequest(item: String, hasMore: BaseFallback?, onError: ShelfCallback)
    suspend fun fetchBookStatuses(keys: List<BookStatusKey>): Result<BookStatusResult.Fail, List<BookStatusResult.Item>>
    fun isEnabled(): Boolean
    fun getItems(): List<ShelfItemModel>
    /**
     * content and default are two separate result paths. default receives the per-book path data.
     */
    fun loadThumbnailPaths(bookIds: List<Int>, content: (String) -> Unit, default: (List<GetBookThumbnailPathBookData>) -> Unit)
     fun searchBooksByGenre(
        genres: List<Int>,
        tagIds: List<Int>,
        pagination: SearchTagPagination,
        showCategories: Boolean,
        callback: (Int?, List<BookModel>,  Int?) -> Unit,
        onError: (UserSearchBookByGenreTagsFail) -> Unit
    )

    suspend fun searchBooks(keyword: String): List<BookModel>

    /**
     * categoryId, style and useFollowBook come after the callbacks with defaults, so callers pass
     * them by name.
     */
    fun searchTag(
        genres: List<Int>,
        tagIds: List<Int>,
        searchWord: String,
        page: Int,
        pageSize: Int,
        categoryId: Int? = null,
        callback: (
            success: List<BookModel>,
            page: Int?
        ) -> Unit,
        onError: (UserSearchBookByGenreTagsFail) -> Unit
        ,
        style: StyleConfig? = null,
        useFollowBook: Boolean = false
    )

    suspend fun saveBookList(books: List<BookModel>): Result<Measure, BookPurchaseResult>
    suspend fun checkPromotions(adBooks: List<Int>): Result<PromotionCheckResult.Fail, UserCheckPromotionAPIData.Data>
    /**
     * A null page or pageSize leaves that paging value unspecified.
     */
    suspend fun searchBooksIgnoringFilter(bookIds: List<Int>, page: Int?, pageSize: Int?): Result<IgnoreStoreFailure.Fail, UserSearchBooksIgnorAPIData.Data>
    fun getPageCount(): Int
    fun getSelectedItem(): ShelfItemModel?
    fun isItemSelected(index: Int): Boolean
    companion object
}
