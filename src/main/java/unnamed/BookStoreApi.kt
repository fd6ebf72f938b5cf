/*
 * Declares what a store back end must provide. It covers a loading flag, a list of BundleInfo
 * stores with one selected store, book lookups and searches, cache pages, banners and purchases.
 * Most results come back through success and failure callbacks, and some come from suspend
 * functions that return Result. Result lists the failure type first and the success type second,
 * as getUserGroupedBooks shows when it wraps its mapped value in Result.Success. The members with
 * bodies near the end are built on the abstract ones: most forward with renamed or fixed
 * arguments, while getUserGroupedBooks calls StoreAPI directly.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.bundle.BundleAPI
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetCacheBundleBooks2
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetMultipleCacheBundle
import com.belroto.meb.dataaccess.webservice.bundle.model.UserRequestGetBundleBook
import com.belroto.meb.dataaccess.webservice.bundle.model.UserSearchBundleType
import com.belroto.meb.dataaccess.webservice.bundle.model.map
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.MebPromotionAPI
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData
import com.belroto.meb.dataaccess.webservice.store.model.banner.AppPageEnum
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerData
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerValueEnum
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathBookData
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeBookViaWebRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooks2Data
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionFail
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookByGenreTagsFail
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchCategoryGroupsData
import com.belroto.meb.dataaccess.webservice.store.model.search.ids
import com.belroto.meb.dataaccess.webservice.tag.GenreTagsAPI
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.wrapper.CompressLevel
import com.belroto.meb.dataaccess.webservice.wrapper.RequestMode
import com.belroto.meb.dataaccess.webservice.wrapper.WrapperAPI
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestInput
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implementations must supply every member without a body. The aliases below call those members,
 * so overriding an abstract member also changes what its alias does. getUserGroupedBooks is the
 * one exception.
 */
interface BookStoreApi {

    val isLoading: Boolean

    /**
     * This is only a getter here, and storeList reads it on every access, so it always sees the
     * list the implementation returns at that moment.
     */
    val items: List<BundleInfo>

    val activeStoreId: Int

    /**
     * This is nullable, so callers of this property and of currentStore must handle the case where
     * no store is selected.
     */
    val selectedItem: BundleInfo?

    fun isPurchased(bookId: Int): Boolean

    fun getThumbnailUrl(bookId: Int, size: String, version: Int): String

    /**
     * This suspends until the check finishes. Following Result's failure-first order, a failure
     * carries a PromotionChecker.PromotionResult and a success carries
     * UserCheckPromotionAPIData.Data.
     */
    suspend fun userCheckPromotion(
        bookIdList: List<Int>
    ): Result<PromotionChecker.PromotionResult, UserCheckPromotionAPIData.Data>

    suspend fun checkPromotions(
        bookIdList: List<CheckPromotionKey>
    ): Result<BookPromotionChecker.Fail, List<BookPromotionChecker.Item>>

    /**
     * The failure callback gets a String and the success callback gets the thumbnail path records.
     * Which callback fires, and on which thread, is left to the implementation.
     */
    fun loadThumbnailPaths(
        bookIdList: List<Int>,
        onFail: (String) -> Unit,
        onSuccess: (List<GetBookThumbnailPathBookData>) -> Unit
    )

    /**
     * onSuccess receives the books, a nullable Int and then three Strings. The three Strings share
     * a type, so a lambda that swaps them still compiles, and implementers and callers must keep
     * the same order by hand.
     */
    fun getCacheBooks(
        pageCache: PageCacheType,
        condition: CacheCondition,
        value: CacheValue,
        contentType: ContentType,
        categoryGroup: PagingParams?,
        page: Int,
        pageSize: Int,
        personalizeCategoryList: List<String>,
        sort: String?,
        onFail: (CacheBookFail) -> Unit,
        onSuccess: (List<Book>, Int?, String, String, String) -> Unit
    )

    fun searchBundleTypes(
        onFail: (String) -> Unit,
        onReceived: (List<BundleInfo>, Int) -> Unit
    )

    fun setSelectedStoreId(storeId: Int)

    fun loadBundleData(
        data: UserSearchBundleType.Data,
    )

    fun clearSelection()

    fun checkCacheAndBannerExpiry()

    fun clearBundles()

    fun clearSearchHistory()

    /**
     * This overloads the searchTag further down. The compiler picks this one when the first
     * argument is a String keyword and the last one is a BookSearchCallback.
     */
    fun searchTag(
        keyword: String,
        filter: TypeFilterConfig,
        sortType: SortOption?,
        isBundle: Boolean,
        exactKeyword: Boolean,
        callback: BookSearchCallback
    )

    fun loadCategories(onFail: () -> Unit, onSuccess: (List<StoreCategoryGroup>) -> Unit)

    fun getCategoryItems(
        categoryGroupId: Int?,
        onFail: () -> Unit,
        onSuccess: (List<CategoryItem>) -> Unit
    )

    fun getCategoryItemsFiltered(
        categoryGroupId: Int?,
        groupId: Int?,
        onFail: () -> Unit,
        onSuccess: (List<CategoryItem>) -> Unit
    )

    fun searchByType(
        keyword: String?,
        searchType: SearchType,
        callback: KeywordSearchCallback
    )

    fun searchBooksByGenre(
        tagList: List<Int>,
        category: List<Int>,
        pagination: Paginator,
        hasAdult: Boolean,
        onSuccess: (Int, List<Book>, Int) -> Unit,
        onFail: (UserSearchBookByGenreTagsFail) -> Unit
    )

    /**
     * sortType and pageCache default to null, but addVersion has no default and comes after the
     * callbacks. Callers must therefore pass it and cannot write onFail as a trailing lambda.
     * Kotlin forbids an override from redeclaring default values, so these defaults apply to every
     * implementation.
     */
    fun searchTag(
        tagList: List<Int>,
        category: List<Int>,
        price: String,
        resultPerPage: Int,
        page: Int,
        sortType: Int? = null,
        onSuccess: (List<Book>, Int) -> Unit,
        onFail: (UserSearchBookByGenreTagsFail) -> Unit,
        pageCache: CacheCondition? = null,
        addVersion: Boolean
    )

    fun restoreBook(
        bookId: Int,
        onFail: () -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Unlike the other suspend members, this returns a bare list with no Result around it. Its
     * signature offers no failure channel other than an empty list or a thrown exception.
     */
    suspend fun searchAllBooksInSeries(seriesName: String): List<Book>

    fun getFreeBook(
        book: Book,
        ignoreWhite: Boolean,
        isSubscription: Boolean,
        onFail: (Failure) -> Unit,
        onRequireAction: (Action) -> Unit,
        onSuccess: (Success) -> Unit
    )

    /**
     * The success side is fixed to Success.AlreadyOwned, so a successful request can only be
     * reported as that case.
     */
    suspend fun requestFreeSubscription(
        subscriptionId: Int,
        promoCode: String,
        ignoreWhite: Boolean
    ): Result<FreeSubscriptionFailure, Success.AlreadyOwned>

    fun buyBook(
        book: Book,
        selectedPackage: BookSubscriptionPackageSelection,
        onFail: (Failure) -> Unit,
        onRequireAction: (Action) -> Unit,
        onSuccess: (Success) -> Unit
    )

    fun addBookToCart(
        book: Book,
        promoCode: String?,
        onFail: (FreeBookFailure) -> Unit,
        onRequireAction: (Action) -> Unit,
        onSuccess: () -> Unit
    )

    suspend fun getBundleBooks(bookIdList: List<Book>): Result<FreeBookFailure, FreeBooksResult>

    fun getBookDetail(
        bookId: Int,
        promoCode: String?,
        onSuccess: (BookDetail) -> Unit,
        onFail: (BookDetailFailure) -> Unit
    )

    suspend fun getBookDetailById(bookId: Int, subscription: Subscription?): BookDetailResult

    /**
     * userGetCachePromotion below forwards to this member. It fills row from its imageBannerSize
     * and always passes null for sort.
     */
    fun searchBooksWithPromotion(
        pageCache: PageCacheType,
        categoryGroup: PagingParams?,
        personalize: List<String>?,
        selectedId: List<Int>?,
        pageSize: Int,
        page: Int,
        row: Int,
        sort: String?,
        onFail: (UserGetCachePromotionFail) -> Unit,
        onSuccess: (List<PromotionBook>, String, String, String?) -> Unit
    )

    /**
     * onSuccess receives two Int and banner-list pairs in a row, and onFail receives an Int, a
     * message and a Throwable that may be null.
     */
    fun getAdBanner(
        appPage: AppPageEnum,
        value: BannerValueEnum,
        contentType: List<String>?,
        authorAccountId: Int?,
        onSuccess: (Int, List<BannerData>, Int, List<BannerData>) -> Unit,
        onFail: (Int, String, Throwable?) -> Unit
    )

    fun loadHomeSection(
        contentType: ContentType,
        pageCache: PageCacheType,
        conditionList: List<ConditionCacheWithVersionModel>,
        authorId: Int?,
        onSuccess: (List<Int>?, List<CacheBookList>, List<SubCategoryGroupId>?, Int?) -> Unit,
        onFail: (MultipleCacheFail) -> Unit
    )

    fun getGroupedBooks(
        pageCache: PageCacheType,
        value: String,
        page: Int,
        contentType: String,
        limit: Int,
        onResult: (Result<UserGetGroupedBooks.Fail, GroupBookModel>) -> Unit
    )

    fun getMultipleCacheBundle(
        typeId: Int,
        pageCacheList: List<UserGetMultipleCacheBundle.PageCacheList>,
        contentType: String,
        onResult: (Result<UserGetMultipleCacheBundle.Fail, UserGetMultipleCacheBundle.Data>) -> Unit
    )

    fun getCacheBundleBooks(
        typeId: Int,
        pageCache: String,
        page: Int,
        resultPerPage: Int,
        value: String,
        condition: String,
        contentType: String,
        onResult: (Result<UserGetCacheBundleBooks2.Fail, List<Book>>) -> Unit
    )

    fun loadBundleBook(bundleId: Int, onResult: (Result<UserRequestGetBundleBook.Fail, String>) -> Unit)

    fun getSeriesPageCoroutine(
        pageCache: PageCacheType,
        cacheValue: CacheValue,
        condition: CacheCondition,
        page: Int,
        pageSize: Int,
        categoryGroup: PagingParams?,
        personalizeCategoryList: List<String>?,
        onResult: (Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>) -> Unit
    )

    /**
     * Four separate callbacks cover the multiple-cache call and the shortcut load, plus a plain
     * onFail. The signature does not say how many of them fire for one call.
     */
    fun loadHomePage(
        contentType: ContentType,
        pageCache: PageCacheType,
        conditionList: List<ConditionCacheWithVersionModel>,
        authorId: Int?,
        page: Int,
        managerGuest: Boolean,
        onMultipleCacheSuccess: (List<Int>?, List<CacheBookList>, List<SubCategoryGroupId>?, Int?) -> Unit,
        onMultipleCacheFail: (MultipleCacheFail) -> Unit,
        onLoadShortcutSuccess: (List<CategoryShortcut>, List<ShortcutCache>, Boolean) -> Unit,
        onLoadShortcutFail: (Int, String, Throwable?) -> Unit,
        onFail: () -> Unit
    )

    suspend fun buyViaCoin(
        referrer: String,
        books: List<Book>,
        promoCode: String,
        isSubscription: Boolean,
        includeBonus: Boolean,
        isGift: Boolean,
        packageIds: List<Int>
    ): Result<CoinPurchaser.Fail, CoinPurchaser.Success>

    suspend fun searchBookIgnoringFilter(
        bookIdList: List<Int>,
        resultPerPage: Int?,
        pageNo: Int?
    ): Result<IgnoreStoreFailure.Failure, UserSearchBooksIgnorAPIData.Data>

    /**
     * This is computed from items on every read. An interface property has no backing field, so
     * this alias never holds its own copy of the list.
     */
    val storeList: List<BundleInfo> get() = items

    val currentStore: BundleInfo? get() = selectedItem

    val currentStoreId: Int get() = activeStoreId

    /**
     * This returns whatever setSelectedStoreId returns, so all selection logic stays in the
     * implementation.
     */
    fun selectStore(id: Int) = setSelectedStoreId(id)

    /**
     * error and success pass straight through as onFail and onReceived, so success gets the store
     * list and the Int exactly as searchBundleTypes reports them.
     */
    fun fetchStores(error: (String) -> Unit, success: (List<BundleInfo>, Int) -> Unit) = searchBundleTypes(error, success)

    /**
     * Only the names change here: storeId becomes typeId, and the other arguments keep their
     * order.
     */
    fun fetchPageCaches(
        storeId: Int,
        pageCacheList: List<UserGetMultipleCacheBundle.PageCacheList>,
        contentType: String,
        result: (Result<UserGetMultipleCacheBundle.Fail, UserGetMultipleCacheBundle.Data>) -> Unit
    ) = getMultipleCacheBundle(storeId, pageCacheList, contentType, result)

    /**
     * The arguments are passed by position, so the order must keep matching getCacheBundleBooks.
     * For example, fetchBooks(3, "home", 1, 20, "v", "c", "book", r) becomes
     * getCacheBundleBooks(3, "home", 1, 20, "v", "c", "book", r), with cacheType landing in
     * pageCache, pageSize in resultPerPage and listType in contentType.
     */
    fun fetchBooks(
        storeId: Int,
        cacheType: String,
        page: Int,
        pageSize: Int,
        cacheValue: String,
        cacheCondition: String,
        listType: String,
        result: (Result<UserGetCacheBundleBooks2.Fail, List<Book>>) -> Unit
    ) = getCacheBundleBooks(storeId, cacheType, page, pageSize, cacheValue, cacheCondition, listType, result)

    /**
     * The positions map orderBy to categoryGroup, bookTags to selectedId and imageBannerSize to
     * row, and sort is always null. For example, a call with pageSize 20, currentPage 2 and
     * imageBannerSize 3 becomes searchBooksWithPromotion(..., 20, 2, 3, null, onCacheFail,
     * onCacheNewData).
     */
    fun userGetCachePromotion(
        pageFormat: PageCacheType,
        orderBy: PagingParams?,
        personalizeTags: List<String>?,
        bookTags: List<Int>?,
        pageSize: Int,
        currentPage: Int,
        imageBannerSize: Int,
        onCacheFail: (UserGetCachePromotionFail) -> Unit,
        onCacheNewData: (List<PromotionBook>, String, String, String?) -> Unit
    ) = searchBooksWithPromotion(pageFormat, orderBy, personalizeTags, bookTags, pageSize, currentPage, imageBannerSize, null, onCacheFail, onCacheNewData)

    /**
     * This body does not go through getGroupedBooks. It calls StoreAPI.userGetGroupedBooks itself,
     * so an implementation's getGroupedBooks has no effect here unless this member is overridden
     * too.
     */
    fun getUserGroupedBooks(
        pageCache: PageCacheType,
        value: String,
        page: Int,
        contentType: String,
        resultPerPage: Int,
        onResult: (Result<UserGetGroupedBooks.Fail, GroupBookModel>) -> Unit
    ) {
        // The request runs inside the block given to UiScope.launchTask, so when onResult fires
        // depends on that helper. This method itself returns Unit.
        UiScope.launchTask {
            // pageCache.data is sent rather than the PageCacheType itself. The named page,
            // contentType and limit arguments fix each value to its slot, and resultPerPage goes
            // out as limit.
            val result = StoreAPI.userGetGroupedBooks(pageCache.data, value, page = page, contentType = contentType, limit = resultPerPage)
            // The when has no else branch, so it compiles only while Success and Failure are the
            // only Result cases. A failure is passed on unchanged, only a success is rebuilt with
            // mapToGroupBookModel, and onResult runs once for each completed request.
            onResult(when (result) {
                is Result.Success -> Result.Success(result.successResult.mapToGroupBookModel())
                is Result.Failure -> result
            })
        }
    }
}
