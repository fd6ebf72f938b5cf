/*
 * Implements BookStoreApi by handing store, bundle, category, search, detail and purchase calls to
 * web-service objects, either with callback handler objects or by suspending a coroutine until a
 * handler resumes it. In memory it keeps the bundle list and selected store id, a per-group
 * category cache, a queue of callers waiting on a single category-groups fetch, and two timestamps
 * that checkCacheAndBannerExpiry compares to decide when to post refresh events. Several
 * authenticated calls check the user token first and fail without sending a request when there is
 * none. The free-book and purchase paths run eligibility checks in a fixed order before a
 * free-book request or the shopping cart is reached.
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
 * Holds mutable state shared across calls (bundles, categories, timestamps, selection) with no
 * synchronisation in this class, so its callbacks and its callers are expected to touch it from
 * one thread or in sequence.
 */
class StoreManager(
    internal val userManager: UserManager,
    private val myCloudManager: CloudSyncManager,
    internal val myBookManager: BookShelfRepository,
    private val searchRepository: SearchRepository,
) : BookStoreApi {

    /**
     * Null means nothing has been chosen, and activeStoreId then falls back to 2. clearSelection
     * stores -1, which activeStoreId passes through unchanged.
     */
    internal var selectedStoreId: Int? = null
    private val bundles = mutableListOf<BundleInfo>()

    /**
     * Category cache keyed by category group id, with 0 standing for a null group id. An entry
     * holding an empty list is treated as absent and fetched again.
     */
    val categoriesByGroup: MutableMap<Int, List<CategoryItem>> = LinkedHashMap()
    /**
     * Filled only by a successful loadCategories fetch. While it is empty, every loadCategories
     * call goes to the network path.
     */
    val categoryGroups: MutableList<StoreCategoryGroup> = ArrayList()
    /**
     * True while one category-groups request is in flight. Later callers only queue their
     * callbacks instead of starting another request.
     */
    internal var categoriesLoading = false
    /**
     * Each pair is (onFail, onSuccess) for a caller waiting on the current category fetch. All
     * queued pairs are answered together and then cleared, by the success path or by
     * flushCategoryCallbacks.
     */
    internal var pendingCallbacks: MutableList<Pair<() -> Unit, (List<StoreCategoryGroup>) -> Unit>> = ArrayList()

    override var isLoading: Boolean = false
        private set
    override val items: List<BundleInfo> get() = bundles
    /**
     * Example: after setSelectedStoreId(5) this returns 5. With no selection it returns 2, and
     * after clearSelection it returns -1.
     */
    override val activeStoreId: Int get() = selectedStoreId ?: 2
    /**
     * Set when getAdBanner succeeds, and read by checkCacheAndBannerExpiry to decide whether a
     * banner refresh event is posted.
     */
    internal var lastCheckTime: Date? = null
    /**
     * Looks up the bundle whose bundleType equals activeStoreId. This gives null when bundles is
     * empty or no type matches, for example after clearSelection sets the id to -1.
     */
    override val selectedItem: BundleInfo? get() = activeStoreId.getItem()
    /**
     * Set by the first non-empty getCacheBooks page (only if still null) and by each successful
     * home load. checkCacheAndBannerExpiry measures elapsed minutes against it.
     */
    internal var lastUpdateTime: Date? = null

    /**
     * A book counts as purchased if either the bookshelf lock check or the cloud cache check
     * reports it.
     */
    override fun isPurchased(bookId: Int): Boolean =
        myBookManager.isLocked(bookId) || myCloudManager.isCached(bookId)

    /**
     * Only the four listed sizes are put into the path. Any other size string falls back to the
     * original image. The version number is appended as the query string, so different versions
     * give distinct URLs.
     */
    override fun getThumbnailUrl(bookId: Int, size: String, version: Int): String =
        when (size) {
            "tiny",
            "large",
            "small",
            "original",
            -> "https://asset.bookstore.example/store/server1/${bookId}/Thumbnail/$size.gif?$version"

            else -> {
                "https://asset.bookstore.example/store/server1/${bookId}/Thumbnail/original.gif?$version"
            }
        }

    override suspend fun userCheckPromotion(
        bookIdList: List<Int>
    ): Result<PromotionChecker.PromotionResult, UserCheckPromotionAPIData.Data> {
        // The quota handler runs as a side effect on success only. The same result object is
        // returned to the caller either way.
        val result = PromotionChecker().checkUserPromotion(bookIdList)
        result.onSuccess(PromotionQuotaHandler)
        return result
    }

    override suspend fun checkPromotions(
        bookIdList: List<CheckPromotionKey>
    ): Result<BookPromotionChecker.Fail, List<BookPromotionChecker.Item>> =
        BookPromotionChecker().check(bookIdList)

    /**
     * Both callbacks are wrapped: the error forwarder receives onFail, and the extractor receives
     * onSuccess and is handed the thumbnail path list.
     */
    override fun loadThumbnailPaths(
        bookIdList: List<Int>,
        onFail: (String) -> Unit,
        onSuccess: (List<GetBookThumbnailPathBookData>) -> Unit
    ) {
        StoreAPI.getBookThumbnailPath(bookIdList,
            ErrorMessageForwarder(onFail),
            ThumbnailListExtractor(onSuccess)
        )
    }

    override fun getCacheBooks(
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
    ) {
        // A missing token is sent as an empty string rather than stopping the call, so this
        // request still goes out for users without a token.
        val token: String = userManager.getToken().orEmpty()
        StoreAPI.userGetCacheBooks2(
            pageCache.data,
            value,
            condition,
            contentType,
            page,
            categoryGroup,
            pageSize,
            token,
            personalizeCategoryList,
            sort,
            DefaultErrorHandler(onFail),
            { data: UserGetCacheBooks2Data? ->
                if (data == null) {
                    // A null payload and an empty book list both report CacheBookEmpty, so callers
                    // handle them the same way.
                    onFail(CacheBookEmpty)
                } else {
                    val list = data.book_list
                    if (list.isNullOrEmpty()) {
                        onFail(CacheBookEmpty)
                    } else {
                        // Only the first non-empty page sets the timestamp here. Later pages leave
                        // it unchanged, and the home load in loadMultipleRequestDataForStore is
                        // what moves it forward.
                        if (lastUpdateTime == null) {
                            lastUpdateTime = DateUtil.now()
                        }

                        // The server time string is handed on as bytes. When server_datetime is
                        // null, null is passed to updateTimeStampAndDifference.
                        val text = data.server_datetime
                        val bytes = text?.toByteArray()
                        userManager.updateTimeStampAndDifference(bytes)

                        // Each raw entry is converted through BookMapper in list order. The sort
                        // keys and version default to empty strings, while result_per_page stays
                        // nullable.
                        val books = list.map { BookMapper.mapToBook(it) }
                        val result = data.result_per_page
                        val firstSortKey = data.first_sort_key.orEmpty()
                        val lastSortKey = data.last_sort_key.orEmpty()

                        onSuccess.invoke(
                            books,
                            result,
                            firstSortKey,
                            lastSortKey,
                            data.version.orEmpty(),
                        )
                    }
                }
            }
        )
    }

    override fun searchBundleTypes(
        onFail: (String) -> Unit,
        onReceived: (List<BundleInfo>, Int) -> Unit
    ) {
        // With no token the call stops here and onFail receives a fixed message; no request is
        // made.
        val token = userManager.getToken() ?: return onFail.invoke("Token not found")

        BundleAPI.userSearchBundleType(
            token,
            AppConfig.platformType != 2,
            ErrorMessageHandler(onFail),
            { loadBundleTypes(it, onReceived) },
        )
    }

    /**
     * Shared by searchBundleTypes and loadBundleData. It replaces the whole bundle list rather
     * than merging, and the same mapped list is handed to onSuccess along with the server's count.
     */
    internal fun loadBundleTypes(
        data: UserSearchBundleType.Data,
        onSuccess: (List<BundleInfo>, Int) -> Unit
    ) {
        // Loading is finished once the bundle type list has arrived.
        isLoading = false
        val updateTime = DateUtil.now()
        // Every bundle type is mapped with the server's datetime and a single local update time
        // taken just before the loop, so all items share one timestamp.
        val items = data.bundle_type_list.map {
            it.map(data.server_datetime, updateTime)
        }

        bundles.clear()
        bundles.addAll(items)

        onSuccess.invoke(items, data.count)
    }

    override fun setSelectedStoreId(storeId: Int) {
        this.selectedStoreId = storeId
    }

    /**
     * Extension on Int? so both a nullable id and activeStoreId can use it. It returns the first
     * bundle whose bundleType matches, or null.
     */
    fun Int?.getItem(): BundleInfo? {
        if (this == null) {
            return null
        }
        return bundles.find {
            it.bundleType == this
        }
    }

    override fun loadBundleData(
        data: UserSearchBundleType.Data,
    ) {
        // These ids must be captured before loadBundleTypes clears bundles. Otherwise the handler
        // would only ever see the new list.
        val initialIds: List<Int> = bundles.map { it.bundleType }

        loadBundleTypes(data, BundleAvailabilityHandler(initialIds))
    }

    override fun clearSelection() {
        bundles.clear()
        // This uses -1 rather than null, so activeStoreId returns -1 instead of its default of 2, and
        // no bundle is selected.
        selectedStoreId = -1
    }

    /**
     * Two independent checks. The first may post a cache refresh, the second a banner refresh, and
     * either, both or neither can fire on one call.
     */
    override fun checkCacheAndBannerExpiry() {
        val time = DateUtil.now().time
        // When lastUpdateTime is null, both times come from now(), so the difference is about zero
        // and no cache refresh is posted. Example: lastUpdateTime 12 minutes old gives 720000 ms
        // to compare against 10 minutes.
        val time1 = lastUpdateTime?.time ?: DateUtil.now().time

        if (DateUtil.isAtLeastMinutes(time - time1, 10)) {
            postBus(RefreshCacheDataEvent())
        }

        // With no banner load recorded yet, the current time is used as the last check time.
        val time2 = lastCheckTime ?: DateUtil.now()

        if (!DateUtil.isLessThanOneDay(time2.time)) {
            postBus(RefreshAdBannerEvent())
        }

    }

    /**
     * Marks loading and posts an empty list with count 0 so listeners clear their view. The flag
     * is reset to false only by the next loadBundleTypes.
     */
    override fun clearBundles() {
        isLoading = true
        bundles.clear()
        postBus(BundleListParams(emptyList(), 0))
    }

    override fun clearSearchHistory() {
        val currentUser = userManager.getCurrentUser()
        searchRepository.clearSearchHistory(currentUser?.getUserName().orEmpty())
    }

    /**
     * Paged keyword search. The per-search state in callback.state carries the loading flag, the
     * previous keyword and the current page across calls.
     */
    override fun searchTag(
        keyword: String,
        filter: TypeFilterConfig,
        sortType: SortOption?,
        isBundle: Boolean,
        exactKeyword: Boolean,
        callback: BookSearchCallback
    ) {
        // A second call while a search for this state is still loading is dropped without calling
        // the callback.
        with(callback.state) {
            if (isLoading) {
                return
            }

            isLoading = true

            // A new keyword resets the paging state, so currentPage + 1 below starts again from
            // the first page. The same keyword continues to the next page.
            if (keyword != oldSearchKeyword) {
                reset()
            }

            // History is saved only for non-blank keywords and only when a current user with a
            // user name exists.
            if (keyword.isNotBlank()) {
                userManager.getCurrentUser()?.getUserName()?.let { userName ->
                    searchRepository.addSearchHistory(keyword, userName)
                }
            }
            // The error and page handlers receive the state and keyword, so they can record
            // results and clear the loading flag raised above.
            StoreAPI.searchBook(
                keyword,
                sortType,
                filter,
                84,
                currentPage + 1,
                if (isBundle) {
                    // The store id is sent only for bundle searches; otherwise null
                    // is passed.
                    activeStoreId
                } else {
                    null
                },
                exactKeyword,
                SearchBookErrorHandler(this, callback, keyword),
                SearchPageHandler(this, keyword, callback)
            )
        }
    }

    /**
     * Returns cached groups at once when present. Otherwise callers are queued and only the first
     * one starts the request, so several concurrent callers share one fetch and all get the same
     * result.
     */
    override fun loadCategories(onFail: () -> Unit, onSuccess: (List<StoreCategoryGroup>) -> Unit) {
        if (categoryGroups.isEmpty()) {
            pendingCallbacks.add(Pair(onFail, onSuccess))
            // Later callers arriving during a fetch skip this block and just wait in
            // pendingCallbacks.
            if (!categoriesLoading) {
                categoriesLoading = true
                StoreAPI.userSearchCategoryGroups(
                    { flushCategoryCallbacks() },
                    { categoryGroupsData: UserSearchCategoryGroupsData ->
                        // Keeps only the category groups with these ids.
                        val allowedGroupIds = listOf(8, 12, 13, 14)
                        // A null group list is treated as empty. Groups whose id is not in the
                        // allowed list are dropped before any category items are fetched.
                        val filterCategoryGroup =
                            (categoryGroupsData.category_group_list ?: emptyList()).filter {
                                allowedGroupIds.any { exist ->
                                    exist == it.category_group_id
                                }
                            }

                        // Loads the category tree for the null group id (cached under key 0) and
                        // resolves each group's ids against it. A failure here answers every
                        // queued caller through flushCategoryCallbacks.
                        getCategoryItems(
                            categoryGroupId = null,
                            onFail = {
                                flushCategoryCallbacks()
                            },
                            onSuccess = { flatData ->
                                val newGroup = mutableListOf<StoreCategoryGroup>()
                                val flat = flatData.flatten()

                                filterCategoryGroup.forEach {
                                    val categories = mutableListOf<CategoryItem>()
                                    // Ids are resolved in the order ids() gives. An id with no
                                    // matching item in the flattened list is skipped, so a group
                                    // may end up with fewer categories than ids, or none.
                                    it.ids().forEach { id ->
                                        flat.firstOrNull { item -> item.id == id }?.let {
                                            categories.add(it)
                                        }
                                    }

                                    // A missing group id becomes 0 and a missing name becomes an
                                    // empty string.
                                    val group = StoreCategoryGroup(
                                        it.category_group_id ?: 0,
                                        it.category_group_name.orEmpty(),
                                        categories,
                                    )

                                    // If every group was filtered out, newGroup stays empty,
                                    // categoryGroups stays empty, and the next loadCategories call
                                    // fetches again.
                                    newGroup.add(group)
                                }
                                categoryGroups.clear()
                                categoryGroups.addAll(newGroup)
                                pendingCallbacks.forEach { (_, onSuccess) ->
                                    onSuccess.invoke(newGroup)
                                }
                                pendingCallbacks.clear()
                                categoriesLoading = false
                            }
                        )
                    }
                )
            }
        } else {
            // Hands back the live categoryGroups list itself, while the fetch path hands queued
            // callers the separate newGroup list.
            onSuccess.invoke(categoryGroups)
        }
    }

    /**
     * Calls every queued onFail, then empties the queue and clears the loading flag so the next
     * loadCategories call can start a fresh request.
     */
    private fun flushCategoryCallbacks() {
        pendingCallbacks.forEach { (onFail, _) ->
            onFail.invoke()
        }
        pendingCallbacks.clear()
        categoriesLoading = false
    }

    /**
     * Caches the fetched items under the group id, or 0 for null, and always hands out a copy so
     * callers cannot change the cached list.
     */
    override fun getCategoryItems(
        categoryGroupId: Int?,
        onFail: () -> Unit,
        onSuccess: (List<CategoryItem>) -> Unit
    ) {
        val id = categoryGroupId ?: 0
        val data = categoriesByGroup[id]
        // A missing or empty cached list triggers a fetch. The API still receives the original
        // nullable categoryGroupId, not the key 0.
        if (data.isNullOrEmpty()) {
            StoreAPI.getCategoriesPageAll(
                categoryGroupId,
                onFail,
                {
                    categoriesByGroup[id] = it.toMutableList()
                    onSuccess(categoriesByGroup[id]?.toList().orEmpty())
                }
            )
        } else {
            onSuccess(categoriesByGroup[id]?.toList().orEmpty())
        }
    }

    /**
     * Returns only the children of the category whose id is groupId, searching the group's cached
     * tree and loading it first when needed. A null groupId becomes -1.
     */
    override fun getCategoryItemsFiltered(
        categoryGroupId: Int?,
        groupId: Int?,
        onFail: () -> Unit,
        onSuccess: (List<CategoryItem>) -> Unit
    ) {
        val id = categoryGroupId ?: 0
        val data = categoriesByGroup[id]

        if (data.isNullOrEmpty()) {
            getCategoryItems(categoryGroupId, onFail) { item ->
                val groupId = groupId ?: -1
                onSuccess.invoke(findChildCategories(item, groupId))
            }
        } else {
            categoriesByGroup[id]?.let {
                val groupId = groupId ?: -1
                onSuccess.invoke(findChildCategories(it, groupId))
            }
        }
    }

    /**
     * Depth-first search that returns the direct children of the first item with a matching id.
     * Example: [A(1, [B(2, [C, D])])] with id 2 checks A, recurses into [B], matches B and returns
     * [C, D].
     */
    internal fun findChildCategories(list: List<CategoryItem>, id: Int): List<CategoryItem> {
        val result = mutableListOf<CategoryItem>()
        // The loop stops at a match even when that item has no children, giving an empty list. It
        // also stops as soon as a nested search has found something, so later siblings are not
        // searched.
        for (item in list) {
            if (item.id == id) {
                result.addAll(item.children)
                break
            }
            if (item.children.isNotEmpty()) {
                result.addAll(findChildCategories(item.children, id))
            }
            if (result.isNotEmpty()) {
                break
            }
        }
        return result.toList()
    }

    /**
     * Passes the current user's name, or an empty string when there is no user, so searches work
     * without a login. Both handlers receive the callback and the keyword.
     */
    override fun searchByType(
        keyword: String?,
        searchType: SearchType,
        callback: KeywordSearchCallback
    ) {
        val userName = userManager.getCurrentUser()?.getUserName().orEmpty()
        searchRepository.search(
            keyword,
            searchType,
            userName,
            10,
            SearchQueryNotifier(callback, keyword),
            SearchResultsHandler(callback, keyword)
        )
    }

    /**
     * The next page number is currentPage + 1, given both to the result handler and as the request
     * page. hasAdult decides, through addVersion, whether activeStoreId is sent. sortType and
     * pageCache take their defaults.
     */
    override fun searchBooksByGenre(
        tagList: List<Int>,
        category: List<Int>,
        pagination: Paginator,
        hasAdult: Boolean,
        onSuccess: (Int, List<Book>, Int) -> Unit,
        onFail: (UserSearchBookByGenreTagsFail) -> Unit
    ) {
        val page = pagination.currentPage + 1
        searchTag(
            tagList,
            category,
            "all",
            pagination.resultPerPage,
            pagination.currentPage + 1,
            onSuccess = BookListWithPageHandler(onSuccess, page),
            onFail = onFail,
            addVersion = hasAdult,
        )
    }

    /**
     * When addVersion is true, activeStoreId is sent with the genre-tag search; otherwise null is
     * sent. A null pageCache sends null for its data.
     */
    override fun searchTag(
        tagList: List<Int>,
        category: List<Int>,
        price: String,
        resultPerPage: Int,
        page: Int,
        sortType: Int?,
        onSuccess: (List<Book>, Int) -> Unit,
        onFail: (UserSearchBookByGenreTagsFail) -> Unit,
        pageCache: CacheCondition?,
        addVersion: Boolean
    ) {
        GenreTagsAPI.userSearchBookByGenreTag(
            tagList,
            category,
            price,
            resultPerPage,
            page,
            if (addVersion) {
                activeStoreId
            } else {
                null
            },
            pageCache?.data,
            sortType,
            SearchFailHandler(onFail),
            BookListHandler(onSuccess)
        )
    }

    /**
     * Fails at once, without a request, when there is no token. The success handler receives the
     * book id as well as onSuccess.
     */
    override fun restoreBook(
        bookId: Int,
        onFail: () -> Unit,
        onSuccess: () -> Unit
    ) {
        val token = userManager.getToken()
        if (token == null) {
            onFail()
            return
        }
        UsersAPI.userRestoreDeletedBook(
            bookId,
            token = token,
            onFail = RestoreBookErrorHandler(onFail),
            onSuccess = ClearCacheFlagHandler(bookId, onSuccess)
        )
    }

    /**
     * Suspends until one of two resumers completes the continuation. The search query is the
     * series name with a "series: " prefix.
     */
    override suspend fun searchAllBooksInSeries(seriesName: String): List<Book> =
        suspendCoroutine { continuation ->
            StoreAPI.searchAllBook(
                "series: $seriesName",
                SortOption.CategoryItem,
                EmptyListResumer(continuation),
                ListResumer(continuation)
            )
        }

    /**
     * Checks run in this order: adult restriction, active flag, subscription package, ownership,
     * zero price, platform block, then pricing mode. Each check that applies ends the call, so
     * only one outcome callback fires.
     */
    override fun getFreeBook(
        book: Book,
        ignoreWhite: Boolean,
        isSubscription: Boolean,
        onFail: (Failure) -> Unit,
        onRequireAction: (Action) -> Unit,
        onSuccess: (Success) -> Unit
    ) {
        // The check fails only when the user is known and not adult. With no current user the
        // comparison with false is false, and the book goes on.
        if (book.isAdultOnly) {
            if (userManager.getCurrentUser()?.isAdult() == false) {
                onFail(AdultOnlyFailure)
                return
            }
        }

        if (!book.isActive) {
            onFail(UnavailableFailure)
            return
        }

        // Books with a subscription package are sent to subscription details, unless ignoreWhite
        // is set, in which case they go on to the ownership and price checks.
        if (book.hasSubsPackage && !ignoreWhite) {
            fetchSubscriptionDetails(book, onRequireAction, onFail)
            return
        }

        // Checked before the zero-price branch, so a book the user already owns never sends a new
        // free-book request.
        if (isPurchased(book.bookId)) {
            onSuccess(Success.AlreadyOwned)
            return
        }

        // Only an exact price of 0.0 counts as free. A missing token is sent as an empty string.
        if (book.buyingPrice == 0.0) {
            val bookId = book.bookId
            val token = userManager.getToken()
            StoreAPI.requestFreeBookViaWeb(
                bookId,
                token.orEmpty(),
                book.promo_code,
                {
                    // After the free request succeeds, the book is marked on App and the bookshelf
                    // is refreshed. onSuccess fires only after that refresh callback runs.
                    App.markBookUnavailable(book.bookId)
                    myBookManager.refresh {
                        onSuccess(Success.AlreadyOwned)
                    }
                },
                BookResultWrapper(onFail)
            )
            return
        }

        if (App.isBlueStacks) {
            onFail(BlockedFailure)
            return
        }

        val buyingCallback = BuyingConfirmCallback(onFail, onSuccess, book)

        // A flexible-price book goes into the cart directly only for a subscription purchase.
        // Otherwise the caller is asked to take RequireFlexiblePriceAction and nothing is added.
        if (book.isFlexiblePricingEnable()) {
            if (!isSubscription) {
                onRequireAction(RequireFlexiblePriceAction)
                return
            }
            AppManagers.shoppingCart.addToCartWithCallback(book, buyingCallback)
        } else {
            AppManagers.shoppingCart.addToCartWithContext(App.requireAppContext(), book, buyingCallback)
        }
    }

    /**
     * Fails with NoToken before anything else when there is no token. The adult check runs only
     * when ignoreWhite is true, and a null user passes it.
     */
    override suspend fun requestFreeSubscription(
        subscriptionId: Int,
        promoCode: String,
        ignoreWhite: Boolean
    ): Result<FreeSubscriptionFailure, Success.AlreadyOwned> {
        val token = userManager.getToken()
            ?: return FreeSubscriptionFailure.NoToken.asFailure()

        if (ignoreWhite) {
            if (userManager.getCurrentUser()?.isAdult() == false) {
                return FreeSubscriptionFailure.NotAllowed.asFailure()
            }
        }

        return suspendCoroutine { continuation ->
            StoreAPI.requestFreeSubViaWeb(
                token,
                subscriptionId,
                promoCode,
                FreeSubscriptionResumer(continuation),
                FreeSubscriptionErrorHandler(continuation),
            )
        }
    }

    /**
     * Maps the subscription details into an action for the caller through SubscriptionMapper. An
     * empty result is reported through onFail.
     */
    private fun fetchSubscriptionDetails(
        book: Book,
        onRequireAction: (Action) -> Unit,
        onFail: (Failure) -> Unit
    ) {
        StoreAPI.getSubscriptionDetailsApp(
            book.subsId,
            SubscriptionMapper(onRequireAction, book),
            EmptyResultHandler(onFail)
        )
    }

    /**
     * Builds a one-package subscription book and adds it to the cart. Extended packages are bought
     * at once, while others first ask how many issues are left.
     */
    override fun buyBook(
        book: Book,
        selectedPackage: BookSubscriptionPackageSelection,
        onFail: (Failure) -> Unit,
        onRequireAction: (Action) -> Unit,
        onSuccess: (Success) -> Unit
    ) {
        // Deferred so that it can run directly or be handed to the issue-left handlers below.
        val purchase: () -> Unit = {
            val subsBook = createSubscriptionBook(
                book,
                selectedPackage.bookSubscription,
                selectedPackage.selectedIndex
            )

            AppManagers.shoppingCart.addToCartWithContext(
                App.requireAppContext(),
                subsBook,
                object : ShoppingCart.Callback {
                    // On success, onSuccess is called before the analytics event is logged with
                    // the package id, name and buying price. Any unsuccessful result reports
                    // CancelledFailure.
                    override fun onResult(success: Boolean) {
                        if (success) {
                            onSuccess.invoke(Success.Purchased)
                            val context = App.requireAppContext()
                            val itemId = subsBook.subsPackageId
                            val itemName = subsBook.bookName
                            val price = subsBook.buyingPrice
                            AnalyticsHelper.logEvent(
                                context,
                                StoreEvent.BookItem(
                                    itemId,
                                    itemName,
                                    price,
                                    StoreEvent.BookItem.BookType.Subscription,
                                )
                            )
                        } else {
                            onFail.invoke(CancelledFailure)
                        }
                    }

                    // A cancel reports nothing, so in that case neither onSuccess nor onFail is
                    // called.
                    override fun onCancel() {}
                }
            )
        }

        if (selectedPackage.isExtended) {
            purchase()
        } else {
            // Both the error adapter and the issue-left checker receive purchase. The checker also
            // gets onRequireAction and the selected package. A missing token is sent as an empty
            // string.
            MyBookAPI.getMySubscriptionIssueLeft(
                userManager.getToken().orEmpty(),
                book.subsId,
                ErrorCallbackAdapter(purchase),
                IssueLeftChecker(purchase, onRequireAction, selectedPackage)
            )
        }
    }

    /**
     * Example: with 3 packages, index 1 picks packages[0], 3 picks packages[2], and 5 also picks
     * packages[2]. An index of 0 with more than one package reaches packages[-1] and throws.
     */
    internal fun createSubscriptionBook(
        book: Book,
        subscription: BookSubscription,
        subscriptionIssueIndex: Int
    ): Book {
        val packages = subscription.packages
        // The index counts from 1; an index past the end falls back to the last package. An empty
        // package list would throw here.
        val packageDetail = if (subscriptionIssueIndex >= packages.size) {
            packages[packages.size - 1]
        } else {
            packages[subscriptionIssueIndex - 1]
        }

        // A fresh Book with the same id. Only the fields copied below carry over, and prices come
        // from the chosen package, not the original book.
        val newBook = Book(book.bookId)

        // The display name is the subscription name, the package's issue count, and a fixed
        // suffix.
        newBook.bookName = "${book.subsName} ${packageDetail.subsIssueNum} ฉบับ"
        newBook.author = book.author
        newBook.setPublisherName(book.publisherName)
        newBook.setCategoryName(book.categoryName)
        newBook.bookFileSize = book.bookFileSize
        newBook.bookEdition = book.bookEdition
        newBook.priceCover = packageDetail.subsPriceFull
        newBook.subsId = book.subsId
        newBook.priceBaht = packageDetail.subsPriceBaht
        newBook.priceDollar = packageDetail.subsPriceDollar

        newBook.rating = book.rating
        newBook.ratingCount = book.ratingCount
        newBook.setHasSubsPackage(true)
        newBook.buyAsSubscription = true
        newBook.subsPackageId = packageDetail.subsPackageId
        // Every package, not only the chosen one, is converted into a purchase request and stored
        // on the new book.
        newBook.subsPackageArray = ArrayList(packages.map { it.toPurchaseRequest() })

        // The article code is copied only when the configured brand equals this exact string.
        if ("NIP" == AppConfig.brand) {
            newBook.articleCode = book.articleCode
        }
        return newBook
    }

    /**
     * Uses the same adult and active checks as getFreeBook, in the same order, and then either
     * asks for subscription details or goes straight to the free-book request.
     */
    override fun addBookToCart(
        book: Book,
        promoCode: String?,
        onFail: (FreeBookFailure) -> Unit,
        onRequireAction: (Action) -> Unit,
        onSuccess: () -> Unit
    ) {

        if (book.isAdultOnly) {
            if (userManager.getCurrentUser()?.isAdult() == false) {
                onFail.invoke(AdultOnlyFreeBookFailure)
                return
            }
        }

        if (!book.isActive) {
            onFail.invoke(UnavailableFreeBookFailure)
            return
        }

        // Built once and used in two ways: called directly below, or handed to the fallback
        // handler when the subscription detail lookup does not go ahead.
        val freeBookRequest = FreeBookRequest(this, book, promoCode, onSuccess, onFail)

        if (book.hasSubsPackage) {
            StoreAPI.getSubscriptionDetailsApp(
                book.subsId,
                SubscriptionMapper(onRequireAction, book),
                FreeBookFallbackHandler(freeBookRequest),
            )
            return
        }

        freeBookRequest()
    }

    /**
     * Requests many free books in one batched call and suspends until a handler resumes it. With
     * no token the continuation is resumed at once with a failure.
     */
    override suspend fun getBundleBooks(bookIdList: List<Book>): Result<FreeBookFailure, FreeBooksResult> =
        suspendCoroutine { continuation ->
            val token = userManager.getToken()
            if (token != null) {
                // Each book gets its own request key in the batched call.
                val books = bookIdList.associateBy { "getFreeBook_${it.bookId}" }

                // Because associateBy keeps the last book for each key, duplicate ids collapse.
                // Example: books with ids 5, 5 and 7 give two requests. Every request sends a null
                // promo code.
                val multipleRequestBookLists = books.entries.map { (key, book) ->
                    CallMultipleRequestInput(
                        key,
                        "Store",
                        "requestFreeBookViaWeb",
                        RequestFreeBookViaWebRequest(
                            token,
                            book.bookId,
                            null,
                        ),
                    )
                }

                // The requests run in parallel. The result mapper gets the key-to-book map so it
                // can match each keyed response back to its book.
                WrapperAPI.callMultipleRequest(
                    RequestMode.PARALLEL,
                    CompressLevel.NORMAL,
                    multipleRequestBookLists,
                    true,
                    onFail = MultipleFailHandler(continuation),
                    onSuccess = CallMultipleResultMapper(books, continuation),
                )
            } else {
                continuation.resume(NoTokenFreeBookFailure.asFailure())
            }
        }

    override fun getBookDetail(
        bookId: Int,
        promoCode: String?,
        onSuccess: (BookDetail) -> Unit,
        onFail: (BookDetailFailure) -> Unit
    ) {
        // Without connectivity the call fails with NoNetwork and no request is sent.
        if (!ConnectivityUtils.isConnected()) {
            onFail.invoke(BookDetailFailure.NoNetwork)
            return
        }

        StoreAPI.getBookDetail(
            bookId,
            promoCode,
            BookDetailMapper(onSuccess),
            ErrorForwarder(onFail)
        )
    }

    /**
     * A free subscription sets the promo code and the package id; a special price sets the promo
     * code and the special price. Any other subscription leaves the detail unchanged.
     */
    internal fun applySubscriptionPrice(detail: BookDetail, subscription: Subscription) {
        when (subscription) {
            is Subscription.FreeSubscription -> {
                detail.promoCode = subscription.code
                detail.subsPackageId = subscription.subscriptionId
            }

            is Subscription.SpecialPrice -> {
                detail.promoCode = subscription.code
                detail.specialPrice = subscription.price
            }
            else -> Unit
        }
    }

    /**
     * Replaces the author field with the value AuthorNames.normalize returns.
     */
    internal fun normalizeAuthorName(detail: BookDetail) {
        detail.author = AuthorNames.normalize(detail.author)
    }

    /**
     * Runs both description and title through the same formatter, writing the results back onto
     * the detail.
     */
    internal fun formatBookDetailText(detail: BookDetail) {
        detail.description = TextFormatter.format(detail.description)
        detail.title = TextFormatter.format(detail.title)
    }

    /**
     * The subscription's code, if any, is used as the promo code. The loader receives this
     * manager, the book id and the subscription, so it can apply the helpers above before
     * resuming.
     */
    override suspend fun getBookDetailById(bookId: Int, subscription: Subscription?): BookDetailResult =
        suspendCoroutine { continuation ->
            getBookDetail(
                bookId,
                subscription?.code,
                BookDetailLoader(continuation, this, bookId, subscription),
                ErrorResumer(continuation)
            )
        }

    /**
     * With no categoryGroup, the direction and both sort keys are sent as null. The success
     * handler also receives onFail, so it can report failures found in the returned data.
     */
    override fun searchBooksWithPromotion(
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
    ) {
        MebPromotionAPI.userGetCachePromotion(
            pageCache.data,
            pageSize,
            page,
            row,
            personalize,
            categoryGroup?.direction?.data,
            selectedId,
            categoryGroup?.firstSortKey,
            categoryGroup?.lastSortKey,
            sort,
            InternetFailHandler(onFail),
            PromotionDataHandler(onFail, onSuccess)
        )
    }

    /**
     * Null banner counts become 0 and null lists become empty before onSuccess is called.
     */
    override fun getAdBanner(
        appPage: AppPageEnum,
        value: BannerValueEnum,
        contentType: List<String>?,
        authorAccountId: Int?,
        onSuccess: (Int, List<BannerData>, Int, List<BannerData>) -> Unit,
        onFail: (Int, String, Throwable?) -> Unit
    ) {
        StoreAPI.getAdBanner2(
            appPage,
            value,
            contentType,
            authorAccountId,
            { bannerCount, banners, miniBannerCount, miniBanners ->
                onSuccess.invoke(bannerCount ?: 0, banners.orEmpty(), miniBannerCount ?: 0, miniBanners.orEmpty())
                // Set only on success and after onSuccess returns, so a failed banner load leaves
                // the previous check time for checkCacheAndBannerExpiry.
                lastCheckTime = DateUtil.now()
            },
            onFail
        )
    }

    /**
     * Fails with MultipleCacheNoToken and sends no request when there is no token.
     */
    override fun loadHomeSection(
        contentType: ContentType,
        pageCache: PageCacheType,
        conditionList: List<ConditionCacheWithVersionModel>,
        authorId: Int?,
        onSuccess: (List<Int>?, List<CacheBookList>, List<SubCategoryGroupId>?, Int?) -> Unit,
        onFail: (MultipleCacheFail) -> Unit
    ) {
        val token = userManager.getToken()
        if (token == null) {
            onFail.invoke(MultipleCacheNoToken)
            return
        }
        StoreAPI.userGetMultipleCache(
            token,
            contentType.data,
            pageCache.data,
            conditionList,
            authorId,
            if (pageCache == PageCacheType.FICTION || pageCache == PageCacheType.CARTOON) {
                // FICTION and CARTOON pages send 1 here; every other page cache sends 0.
                1
            } else {
                0
            },
            onSuccess = CacheListHandler(onFail, pageCache, onSuccess),
            onFail = MultipleCacheConnectionFailHandler(onFail)
        )
    }

    override fun getGroupedBooks(
        pageCache: PageCacheType,
        value: String,
        page: Int,
        contentType: String,
        limit: Int,
        onResult: (Result<UserGetGroupedBooks.Fail, GroupBookModel>) -> Unit
    ) {
        // Launched in GlobalScope on the IO dispatcher, so it is not tied to any caller's
        // lifecycle. onResult is called by the coroutine block.
        GlobalScope.launch(
            Dispatchers.IO,
            block = GroupedBooksCoroutine(
                pageCache,
                value,
                page,
                contentType,
                limit,
                onResult
            )
        )
    }

    override fun getMultipleCacheBundle(
        typeId: Int,
        pageCacheList: List<UserGetMultipleCacheBundle.PageCacheList>,
        contentType: String,
        onResult: (Result<UserGetMultipleCacheBundle.Fail, UserGetMultipleCacheBundle.Data>) -> Unit
    ) {
        GlobalScope.launch(
            Dispatchers.IO,
            block = MultipleCacheBundleCoroutine(typeId, pageCacheList, contentType, onResult)
        )
    }

    override fun getCacheBundleBooks(
        typeId: Int,
        pageCache: String,
        page: Int,
        resultPerPage: Int,
        value: String,
        condition: String,
        contentType: String,
        onResult: (Result<UserGetCacheBundleBooks2.Fail, List<Book>>) -> Unit
    ) {
        GlobalScope.launch(
            Dispatchers.IO,
            block = CacheBundleBooksCoroutine(
                typeId,
                pageCache,
                value,
                condition,
                contentType,
                resultPerPage,
                page,
                onResult
            )
        )
    }

    /**
     * A null or empty token fails at once with InvalidInputToken. Otherwise the request runs in
     * GlobalScope on IO with this manager handed to the request block.
     */
    override fun loadBundleBook(bundleId: Int, onResult: (Result<UserRequestGetBundleBook.Fail, String>) -> Unit) {
        val token = userManager.getToken()

        if (token.isNullOrEmpty()) {
            onResult(UserRequestGetBundleBook.Fail.InvalidInputToken.asFailure())
            return
        }

        GlobalScope.launch(
            Dispatchers.IO,
            block = BundleBookRequest(this, token, bundleId, onResult)
        )
    }

    /**
     * Runs on the shared IO scope through launchSafely. Every parameter is handed unchanged to the
     * loader, which reports through onResult.
     */
    override fun getSeriesPageCoroutine(
        pageCache: PageCacheType,
        cacheValue: CacheValue,
        condition: CacheCondition,
        page: Int,
        pageSize: Int,
        categoryGroup: PagingParams?,
        personalizeCategoryList: List<String>?,
        onResult: (Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>) -> Unit
    ) {
        IoScope.scope.launchSafely(
            block = SeriesPageLoader(
                pageCache,
                cacheValue,
                condition,
                page,
                pageSize,
                categoryGroup,
                personalizeCategoryList,
                onResult
            )
        )
    }

    /**
     * The only change to the arguments is that shortcut success is wrapped with the page number
     * before the shared loader runs.
     */
    override fun loadHomePage(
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
    ) {
        loadMultipleRequestDataForStore(
            contentType,
            pageCache,
            conditionList,
            authorId,
            page,
            managerGuest,
            onMultipleCacheSuccess,
            onMultipleCacheFail,
            ShortcutListHandler(page, onLoadShortcutSuccess),
            onLoadShortcutFail,
            onFail,
        )
    }

    private fun loadMultipleRequestDataForStore(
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
    ) {
        // The cache and shortcut load runs on the IO scope. Success is handed to UiScope for the
        // callbacks, but the outer failure calls onFail directly inside the IO coroutine.
        IoScope.scope.launchSafely {
            CacheLoader()
                .loadCacheAndShortcut(contentType, pageCache, conditionList, authorId, page, managerGuest)
                .onSuccess { result ->
                    UiScope.scope.launchSafely {
                        // Every successful home load moves this timestamp forward. That is what
                        // the 10-minute check in checkCacheAndBannerExpiry measures against.
                        lastUpdateTime = DateUtil.now()
                        // Cache and shortcut results are handled separately. Either may be null,
                        // in which case its callbacks are skipped.
                        result.cacheResult?.onSuccess { data ->
                            if (data.cacheList.isNullOrEmpty()) {
                                onMultipleCacheFail(EmptyMultipleCache)
                            } else {
                                // Guest users skip the subcategory requirement and the personalize
                                // updates, and go straight to onMultipleCacheSuccess.
                                if (!userManager.isGuestUser()) {
                                    if (pageCache == PageCacheType.CARTOON || pageCache == PageCacheType.FICTION) {
                                        if (data.subcategoryGroupIdList.isNullOrEmpty()) {
                                            onMultipleCacheFail(EmptySubCategoryGroup)
                                            return@onSuccess
                                        }
                                    }
                                    if (pageCache == PageCacheType.FICTION) {
                                        ManagerRegistry.personalizeManager
                                            .setShowCategoryIds(data.showCategoryIdList ?: emptyList())
                                    }
                                    if (pageCache == PageCacheType.CARTOON) {
                                        ManagerRegistry.personalizeManager
                                            .setSelectedCategoryIds(data.showCategoryIdList ?: emptyList())
                                    }
                                }
                                onMultipleCacheSuccess(
                                    data.showCategoryIdList,
                                    data.cacheList ?: emptyList(),
                                    data.subcategoryGroupIdList,
                                    data.personalizeVersion,
                                )
                            }
                        }
                        // Login and session errors map to an invalid token, no response or parse
                        // errors to a connection failure, and server errors keep their
                        // description.
                        result.cacheResult?.onFail { fail ->
                            onMultipleCacheFail(
                                when (fail) {
                                    CacheLoader.LoadError.NotLoggedIn,
                                    CacheLoader.LoadError.SessionExpired -> MultipleCacheInvalidToken
                                    CacheLoader.LoadError.NoResponse,
                                    is CacheLoader.LoadError.ParseFailure -> MultipleCacheConnectionFail
                                    is CacheLoader.LoadError.ServerError -> MultipleCacheMessageFail(fail.description)
                                }
                            )
                        }
                        // A null shortcut list calls the general onFail rather than the shortcut
                        // failure callback.
                        result.shortcutResult?.onSuccess { data ->
                            if (data.shortcut_list == null) {
                                onFail()
                            } else {
                                onLoadShortcutSuccess(
                                    data.shortcut_list ?: emptyList(),
                                    data.cache_list ?: emptyList(),
                                    data.is_default,
                                )
                            }
                        }
                        // Shortcut failures are reported with code 0, an empty message and no
                        // throwable, whatever the actual cause.
                        result.shortcutResult?.onFail {
                            onLoadShortcutFail(0, "", null)
                        }
                    }
                }
                .onFail { onFail() }
        }
    }

    /**
     * With no token, an InvalidToken request failure is returned without contacting the server.
     * Otherwise every argument goes unchanged to a new CoinPurchaser.
     */
    override suspend fun buyViaCoin(
        referrer: String,
        books: List<Book>,
        promoCode: String,
        isSubscription: Boolean,
        includeBonus: Boolean,
        isGift: Boolean,
        packageIds: List<Int>
    ): Result<CoinPurchaser.Fail, CoinPurchaser.Success> {
        val token = userManager.getToken()
        if (token != null) {
            return CoinPurchaser().buy(
                token,
                referrer,
                books,
                promoCode,
                isSubscription,
                includeBonus,
                isGift,
                packageIds
            )
        }
        return CoinPurchaser.Fail.Request(RequestBuyBookAndSubscriptionViaMebCoin.Fail.InvalidToken).asFailure()
    }

    /**
     * Delegates to a new BookIgnoreSearcher for each call. Null page size and page number are
     * passed through unchanged.
     */
    override suspend fun searchBookIgnoringFilter(
        bookIdList: List<Int>,
        resultPerPage: Int?,
        pageNo: Int?
    ): Result<IgnoreStoreFailure.Failure, UserSearchBooksIgnorAPIData.Data> =
        BookIgnoreSearcher().search(bookIdList, resultPerPage, pageNo)
}
