/*
 * Wraps the store web-service endpoints. Each public function builds a request model from its
 * arguments and sends it under a named action. It sends either through the inherited callSecure or
 * directly through APIConnector.callAPI with the secure URL and getAPIName(). The returned JSON
 * string is then turned into exactly one call of the caller's success or failure lambda.
 * Callback-style functions report failures in one of three shapes: an error code with a
 * description and an optional Throwable, a plain string, or a typed failure object. The suspend
 * functions wrap the same kind of call in suspendCoroutine and return a Result once a callback
 * resumes the continuation; the object holds no mutable state, so calls need no particular order.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.asynctask.webservice.BaseRequestWithToken
import com.belroto.meb.asynctask.webservice.CommonAPIResponse
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.store.model.GetAdBannerRequest
import com.belroto.meb.dataaccess.webservice.store.model.GetCategoriesPageAllData
import com.belroto.meb.dataaccess.webservice.store.model.GetSubscriptionDetailsAppRequest
import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionData
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData
import com.belroto.meb.dataaccess.webservice.store.model.banner.AppPageEnum
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerData
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerValueEnum
import com.belroto.meb.dataaccess.webservice.store.model.banner.GetAdBanner2Data
import com.belroto.meb.dataaccess.webservice.store.model.banner.GetAdBanner2Request
import com.belroto.meb.dataaccess.webservice.store.model.book.BuyOrder
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsData
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsResponse
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathData
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookTocData
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookTocRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeBookViaWebData
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeBookViaWebRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeSubViaWebRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestSampleBookRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.CacheOption
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.dataaccess.webservice.store.model.cache.GetCacheBookChangeOption
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooks2Data
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooks2Request
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooksData
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheBooksRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheFeatureCategoryData
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheFeatureCategoryRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheMagazineRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetInterestCategoryResponse
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import com.belroto.meb.dataaccess.webservice.store.model.cache.mapToUserGetCacheFeatureCategoryData
import com.belroto.meb.dataaccess.webservice.store.model.cache.request.UserGetMultipleCacheRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.response.UserGetMultipleCacheResponseData
import com.belroto.meb.dataaccess.webservice.store.model.follow.AddFollowListRequest
import com.belroto.meb.dataaccess.webservice.store.model.follow.DeleteFollowListRequest
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowBookData
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowBookRequest
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowListData
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowListRequest
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetWishAndFollowListResponseData
import com.belroto.meb.dataaccess.webservice.store.model.follow.UserGetWishAndFollowListRequest
import com.belroto.meb.dataaccess.webservice.store.model.mapToGetGetAdBannerResponse
import com.belroto.meb.dataaccess.webservice.store.model.search.CategoryData
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookFilter
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookRequest
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookSort
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchCategoryGroupsData
import com.belroto.meb.dataaccess.webservice.store.model.search.toBusinessModels
import com.belroto.meb.dataaccess.webservice.store.model.theone.RequestBuyBookAndSubscriptionViaT1C
import com.belroto.meb.dataaccess.webservice.store.model.theone.SaveT1CBackReceivedData
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import unnamed.Banner
import unnamed.BookDetailFailure
import unnamed.Book
import unnamed.CacheCondition
import unnamed.CategoryItem
import unnamed.ContentType
import unnamed.AvailabilityAll
import unnamed.AvailabilityNo
import unnamed.AvailabilityYes
import unnamed.BookNotFoundFailure
import unnamed.DefaultState
import unnamed.SearchAll
import unnamed.SearchByBookName
import unnamed.UnknownFailure
import unnamed.InvalidTokenFailure
import unnamed.FollowBookFailure
import unnamed.IgnoreStoreFailure
import unnamed.JsonUtil
import unnamed.FreeBookFailure
import unnamed.NetworkFailure
import unnamed.HasBookAlreadyFailure
import unnamed.NumberFormatter
import unnamed.PromoNotFoundFailure
import unnamed.PromoUsedFailure
import unnamed.ScreenState
import unnamed.SearchByPublisher
import unnamed.SecureApiClient
import unnamed.PagingParams
import unnamed.SortOption
import unnamed.StoreTypeFilter
import unnamed.TypeFilterConfig
import kotlin.coroutines.suspendCoroutine

/**
 * A singleton, so every function here shares one SecureApiClient instance and calls it without
 * creating anything. Most functions take the user token as an argument and place it in the request
 * themselves, so nothing about the signed-in user is kept here between calls.
 */
object StoreAPI : SecureApiClient() {

    /**
     * Used as the service label when a parse exception is turned into a Status. It holds the same
     * text that getAPIName() returns, but the two are separate literals, so a rename must be made
     * in both places.
     */
    const val API_NAME: String = "Store"

    /**
     * Server status descriptions that getBookDetail compares with a when expression to choose a
     * BookDetailFailure. A description outside this set becomes BookDetailFailure.Other carrying
     * the raw text.
     */
    const val BOOK_DETAIL_ERROR_QUERY_NOT_FOUND = "STOREGetBkAppErrorQueryDetail"
    const val BOOK_DETAIL_ERROR_BOOK_NOT_ENABLE_OR_DELETED = "STOREGetBkAppNotFound"
    const val BOOK_DETAIL_ERROR_INVALID_INPUT = "STOREGetBkAppDataError"
    const val BOOK_DETAIL_ERROR_PROMO_USED = "STOREGetBkAppPromoCodeWasUsed"

    override fun getAPIName(): String = "Store"

    /**
     * Searches every field for keyword, always on page 1, with no page-size limit, price "all" and
     * descending order. userSearchBook hands back a (list, Int) pair. SearchAllBookSuccessAdapter
     * wraps onSuccess so that it fits that pair-typed callback, because onSuccess here takes only
     * a list.
     */
    fun searchAllBook(
        keyword: String,
        sortBy: SortOption? = null,
        onFail: (String) -> Unit,
        onSuccess: (List<Book>) -> Unit
    ) {

        // Maps the sort option to the server's sort field. A null option, or any option not
        // listed, gives a null field. The inner when is used as an expression, so it must cover
        // every SortByPrice subtype. For example, SortByBahtPrice is sent as field
        // book_baht_price, and the call below pairs it with "desc".
        val sortValue = when (sortBy) {
            is SortOption.NoneState -> { "date" }
            is SortOption.SortByPrice -> when (sortBy) {
                is SortOption.SortByBahtPrice -> { "book_baht_price" }
                is SortOption.SortByDollarPrice -> { "book_dollar_price" }
            }
            is SortOption.SortBySaleCount -> { "sale_count" }
            is SortOption.SortByRating -> { "rating" }
            is SortOption.CategoryItem -> { "book_name" }
            else -> null
        }

        // A null limit leaves result_per_page null in the request. Optional filters such as bundle
        // type, availability, content type and price bounds keep their null defaults.
        userSearchBook(
            filter = UserSearchBookFilter("all", keyword),
            price = "all",
            sort = UserSearchBookSort(sortValue, "desc"),
            limit = null,
            page = 1,
            onFail = onFail,
            onSuccess = SearchAllBookSuccessAdapter(onSuccess)
        )


    }

    /**
     * Builds the full filtered search from the TypeFilterConfig, paging arguments and sort option.
     * It passes onSuccess straight through, so the caller gets the book list together with the Int
     * that userSearchBook delivers. exactKeyword and bundleType stay null when the caller has no
     * preference.
     */
    @JvmStatic
    fun searchBook(
        keyword: String,
        sortBy: SortOption? = null,
        filter: TypeFilterConfig,
        limit: Int,
        page: Int,
        bundleType: Int?,
        exactKeyword: Boolean?,
        onFail: (String) -> Unit,
        onSuccess: (Pair<List<Book>, Int>) -> Unit
    ) {
        // This when is an expression with no else branch, so it compiles only while these four
        // values cover the type filter. A new filter kind must be mapped here before the code
        // builds. Note that DefaultState is sent as "author".
        val queryType = when(filter.typeFilter) {
            SearchByBookName -> "title"
            DefaultState -> "author"
            SearchByPublisher -> "publisher"
            SearchAll -> "all"
        }

        val queryFilter = UserSearchBookFilter(queryType, keyword)

        // Any storeTypeFilter other than Free or Paid, including null, is searched as "all".
        val price = when (filter.storeTypeFilter) {
            is StoreTypeFilter.All -> "all"
            is StoreTypeFilter.Free -> "free"
            is StoreTypeFilter.Paid -> "paid"
            else -> "all"
        }

        // The same mapping as in searchAllBook. A change to the sort keys has to be repeated in
        // both functions.
        val sortValue = when (sortBy) {
            is SortOption.NoneState -> { "date" }
            is SortOption.SortByPrice -> when (sortBy) {
                is SortOption.SortByBahtPrice -> { "book_baht_price" }
                is SortOption.SortByDollarPrice -> { "book_dollar_price" }
            }
            is SortOption.SortBySaleCount -> { "sale_count" }
            is SortOption.SortByRating -> { "rating" }
            is SortOption.CategoryItem -> { "book_name" }
            else -> null
        }

        // The order is fixed to descending whatever sortBy is; this function has no ascending
        // path.
        val mappedOrderBy = "desc"
        val querySort = UserSearchBookSort(sortValue, mappedOrderBy)

        // Gives null when the availability filter matches none of the three values, including when
        // it is null. The null is then sent as the is_mag value.
        val isMag = when(filter.availabilityFilter) {
            AvailabilityAll -> "all"
            AvailabilityNo -> "no"
            AvailabilityYes -> "yes"
            else -> null
        }

        // Only the minimum price goes through toFloat(). maxPrice is passed as it is, so it
        // already has the Float? type that toBookPrice needs. A missing priceFilter leaves both
        // bounds null.
        val fromBookPrice = filter.priceFilter?.minPrice?.toFloat()
        val toBookPrice = filter.priceFilter?.maxPrice
        // Only the ids of the selected categories are sent. A null categoryFilter sends null,
        // while an empty filter sends an empty list.
        val categoryIdList = filter.categoryFilter?.map { it.id }
        // Any content type other than BOOK or AUDIO, such as ContentType.ALL, sends a null list
        // instead of a list that names every type.
        val contentTypeList = when (filter.contentType) {
            ContentType.BOOK -> listOf("book")
            ContentType.AUDIO -> listOf("audio")
            else -> null
        }

        // publisherId, fileType, showBundleTypeSupport and useSearchService are not set here and
        // keep their null defaults in userSearchBook.
        userSearchBook(
            filter = queryFilter,
            price = price,
            sort = querySort,
            limit = limit,
            page = page,
            exactKeyword = exactKeyword,
            bundleType = bundleType,
            isMag = isMag,
            contentTypeList = contentTypeList,
            fromBookPrice = fromBookPrice,
            toBookPrice = toBookPrice,
            categoryIdList = categoryIdList,
            onFail = onFail,
            onSuccess = onSuccess
        )

    }

    /**
     * Shared by both search entry points. It packs every option into one UserSearchBookRequest and
     * sends it as the "userSearchBooks" action. Reading the response and choosing between
     * onSuccess and onFail are left to the two callback classes built below.
     */
    private fun userSearchBook(
        filter: UserSearchBookFilter,
        publisherId: Int? = null,
        price: String,
        sort: UserSearchBookSort,
        fileType: String? = null,
        limit: Int?,
        page: Int,
        exactKeyword: Boolean? = null,
        bundleType: Int? = null,
        showBundleTypeSupport: Boolean? = null,
        useSearchService: Boolean? = null,
        isMag: String? = null,
        contentTypeList: List<String>? = null,
        fromBookPrice: Float? = null,
        toBookPrice: Float? = null,
        categoryIdList: List<Int>? = null,
        onFail: (String) -> Unit,
        onSuccess: (Pair<List<Book>, Int>) -> Unit
    ) {

        // Boolean options are sent to the server as 1/0.
        val request = UserSearchBookRequest(
            filter = filter,
            user_id_publisher = publisherId,
            price = price,
            sort = sort,
            file_type = fileType,
            result_per_page = limit,
            page_no = page,
            exact_keyword = exactKeyword?.let { if (it) 1 else 0 },
            bundle_type = bundleType,
            show_bundle_type_support = showBundleTypeSupport?.let { if (it) 1 else 0 },
            is_use_search_service = useSearchService?.let { if (it) 1 else 0 },
            is_mag = isMag,
            content_type_list = contentTypeList,
            category_id_list = categoryIdList,
            from_book_price = fromBookPrice,
            to_book_price = toBookPrice
        )

        // onFail is handed to both callback objects, so either of them may report a failure to the
        // caller through the same String lambda.
        val callSecureSuccessCallback = UserSearchBookSuccessCallback(onSuccess, onFail)
        val callSecureFailureCallback = UserSearchBookFailureCallback(onFail)

        callSecure(
            "userSearchBooks",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }


    /**
     * Asks for a free copy of bookId under the user's token, optionally with a promo code that may
     * be null. Server status messages are mapped to FreeBookFailure values in the success
     * callback. A transport failure always becomes NetworkFailure.
     */
    @JvmStatic
    fun requestFreeBookViaWeb(
        bookId: Int,
        token: String,
        promoCode: String?,
        onSuccess: () -> Unit,
        onFail: (FreeBookFailure) -> Unit
    ) {
        // The argument order is token, bookId, promoCode, which differs from this function's
        // parameter order.
        val request = RequestFreeBookViaWebRequest(token, bookId, promoCode)

        callSecure(
            "requestFreeBookViaWeb",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(responseString: String) {
                    // The outcome is chosen first from status.success. Only when that is false
                    // does the code look at the exact status.message text.
                    val result = JsonUtil.parse<ResponseBody<RequestFreeBookViaWebData>>(responseString)
                    // Anything except success is sent through onFail. Status messages that aren't
                    // listed below fall through to UnknownFailure.
                    if (result.status.success)
                        onSuccess()
                    else when (result.status.message) {

                        "requestFreeBookViaWebInvalidBookID" ->
                            onFail(BookNotFoundFailure)

                        "requestFreeBookViaWebAdultOnly" ->
                            onFail(PromoUsedFailure)

                        "requestFreeBookViaWebInvalidToken" ->
                            onFail(InvalidTokenFailure)

                        "getPriceFromPromoNotFoundPromoCode" ->
                            onFail(PromoNotFoundFailure)

                        "requestFreeBookViaWebNotFoundBook" ->
                            onFail(BookNotFoundFailure)

                        "requestFreeBookViaWebNoFreeBook" -> {
                            // Only this branch reads the data block. The data block, and so
                            // book_baht_price, can be null, so the price goes through
                            // NumberFormatter.orDefault before it is placed in NoFreeBook.
                            val data = result.data

                            onFail(
                                FreeBookFailure.NoFreeBook(
                                    NumberFormatter.orDefault(data?.book_baht_price)
                                )
                            )
                        }

                        "requestFreeBookViaWebYouAlreadyUsedThisPromoCode" -> onFail(IgnoreStoreFailure)
                        "requestFreeBookViaWebHasBookAlready" -> onFail(HasBookAlreadyFailure)
                        else -> onFail(UnknownFailure)
                    }
                }
            },
            object : OnFailureCallback {
                // Every transport failure maps to NetworkFailure. The status code, the description
                // and the exception are all dropped.
                override fun onFailure(status: Int, failureDescription: String, exception: Throwable?) =
                    onFail(NetworkFailure)
            }
        )

    }

    /**
     * Fetches subscription details for subType under "getSubscriptionDetailsApp". The request is
     * built from subType alone. Parsing the response and choosing between the two lambdas are done
     * by the callback classes, and both of them receive onFail.
     */
    fun getSubscriptionDetailsApp(
        subType: Int,
        onSuccess: (SubscriptionData) -> Unit,
        onFail: (String) -> Unit
    ) {
        val request = GetSubscriptionDetailsAppRequest(subType)

        val callSecureSuccessCallback = GetSubscriptionDetailsAppSuccessCallback(onSuccess, onFail)
        val callSecureFailureCallback = GetSubscriptionDetailsAppFailureCallback(onFail)

        callSecure(
            "getSubscriptionDetailsApp",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Loads one page of a cached book list for pageCache. Success needs both status.success and a
     * non-null data block. If either is missing, onFail gets the server's errorCode and
     * description with a null Throwable. A transport failure passes its own status, description
     * and exception through unchanged.
     */
    @JvmStatic
    fun userGetCacheBooks(
        pageCache: String,
        cacheValue: CacheValue,
        cacheCondition: CacheCondition,
        contentType: ContentType,
        pageNo: Int,
        resultPerPage: Int,
        token: String,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (UserGetCacheBooksData) -> Unit
    ) {
        // Under ContentType.ALL the content type is sent as null; any other type sends its data
        // value. CacheOption pairs the cache value's value with the condition's data.
        val request = UserGetCacheBooksRequest(
            pageCache,
            CacheOption(cacheValue.value, cacheCondition.data),
            if (contentType == ContentType.ALL) null else contentType.data,
            pageNo,
            resultPerPage,
            token
        )
        callSecure(
            "userGetCacheBooks",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    val response = JsonUtil.parse<ResponseBody<UserGetCacheBooksData>>(result)
                    val status = response.status
                    val data = response.data

                    // A successful status with no data block still counts as a failure. In that
                    // case onFail gets the status's errorCode and description, which may carry no
                    // server error.
                    if (status.success && data != null) {
                        onSuccess(data)
                    } else {
                        onFail(status.errorCode, status.description, null)
                    }
                }
            },
            object : OnFailureCallback {
                override fun onFailure(
                    status: Int,
                    failureDescription: String,
                    exception: Throwable?
                ) {
                    onFail(status, failureDescription, exception)
                }
            }
        )
    }

    /**
     * Works differently from userGetCacheBooks in several ways. The content type is always sent,
     * ALL included. The change option is fixed to NEXT. Series sort keys and category groups are
     * added, and recommendType goes into the version field. onSuccess may receive null data.
     */
    @JvmStatic
    fun userGetCacheBooks2(
        pageCache: String,
        cacheValue: CacheValue,
        cacheCondition: CacheCondition,
        contentType: ContentType,
        pageNo: Int,
        seriesFilter: PagingParams? = null,
        resultPerPage: Int,
        token: String,
        showCategoryIdGroups: List<String> = emptyList(),
        recommendType: String? = null,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (UserGetCacheBooks2Data?) -> Unit
    ) {

        val option = CacheOption(cacheValue.value, cacheCondition.data)
        // A missing series filter sends empty strings for both sort keys rather than omitting
        // them.
        val firstSortKey = seriesFilter?.firstSortKey ?: ""
        val lastSortKey = seriesFilter?.lastSortKey ?: ""

        // version is the only named argument. All the others depend on the constructor's parameter
        // order, so reordering that constructor could silently swap values of the same type, such
        // as the two sort keys.
        val data = UserGetCacheBooks2Request(
            pageCache,
            option,
            contentType.data,
            resultPerPage,
            token,
            GetCacheBookChangeOption.NEXT.data,
            firstSortKey,
            lastSortKey,
            pageNo,
            showCategoryIdGroups,
            version = recommendType
        )

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(result: String) {
                // Here the parsed response is treated as nullable. A successful status calls
                // onSuccess even when data is null.
                val response = JsonUtil.parse<ResponseBody<UserGetCacheBooks2Data>?>(result)
                val status = response?.status
                val adapter = response?.data

                if (status != null && status.success) {
                    onSuccess(adapter)
                } else {
                    // When the status is missing, the caller gets error code 0 with an empty
                    // description and no Throwable.
                    onFail(if (status != null) status.errorCode else 0, status?.description ?: "", null)
                }
            }
        }

        callSecure(
            "userGetCacheBooks2",
            data,
            callSecureSuccessCallback,
            object : OnFailureCallback {
                override fun onFailure(
                    status: Int,
                    failureDescription: String,
                    exception: Throwable?
                ) {
                    onFail(status, failureDescription, exception)
                }
            }
        )
    }

    /**
     * Uses the same success and failure handling as userGetCacheBooks. The request, however,
     * carries only the condition's data, the paging values and the token. It has no page cache,
     * cache value or content type.
     */
    @JvmStatic
    fun userGetCacheMagazine(
        cacheCondition: CacheCondition,
        pageNo: Int,
        resultPerPage: Int,
        token: String,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (UserGetCacheBooksData) -> Unit
    ) {
        callSecure(
            "userGetCacheMagazine",
            UserGetCacheMagazineRequest(
                cacheCondition.data,
                pageNo,
                resultPerPage,
                token
            ),
            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    val response = JsonUtil.parse<ResponseBody<UserGetCacheBooksData>>(result)
                    val status = response.status
                    val data = response.data

                    if (status.success && data != null) {
                        onSuccess(data)
                    } else {
                        onFail(status.errorCode, status.description, null)
                    }
                }
            },
            object : OnFailureCallback {
                override fun onFailure(
                    status: Int,
                    failureDescription: String,
                    exception: Throwable?
                ) {
                    onFail(status, failureDescription, exception)
                }
            }
        )
    }

    /**
     * Adds the item id of the given type to the user's follow list. Only the status part of the
     * body is read. A JsonSyntaxException is turned into a Status by
     * Status.getGsonExceptionStatus, which is given the API name, the action, the request as JSON
     * and the exception. That status is then reported together with the exception.
     */
    @JvmStatic
    fun userAddFollowList(
        token: String,
        type: String,
        id: String,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: () -> Unit
    ) {
        val request = AddFollowListRequest(token, type, id)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.parse<StatusOnlyResponse>(jsonResponse)
                    // This message is matched exactly against status.message, not against the
                    // description, so a change in the server's wording would turn the case back
                    // into a failure.
                    val alreadyFollowResponse = "Store_userAddFollowList_AlreadyFollowList"

                    // An item that is already followed counts as success.
                    if (response.status.success || response.status.message == alreadyFollowResponse) {
                        onSuccess()
                    } else {
                        onFail(response.status.errorCode, response.status.description, null)
                    }
                } catch (exception: JsonSyntaxException) {
                    val errorStatus = Status.getGsonExceptionStatus(
                        API_NAME,
                        "userAddFollowList",
                        NumberFormatter.toJson(request),
                        exception
                    )
                    onFail(
                        errorStatus.errorCode,
                        errorStatus.description,
                        exception
                    )
                }
            }
        }

        // The failure callback is built from onFail itself, whose (Int, String, Throwable?) shape
        // matches the parameters of onFailure.
        callSecure("userAddFollowList", request, callSecureSuccessCallback, OnFailureCallback(onFail))
    }

    /**
     * Mirrors userAddFollowList for removing an item, with the same parse-error handling. Only the
     * request type, the action name and the tolerated status message differ.
     */
    @JvmStatic
    fun userDeleteFollowList(
        token: String,
        type: String,
        id: String,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: () -> Unit
    ) {
        val request = DeleteFollowListRequest(token, type, id)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.parse<StatusOnlyResponse>(jsonResponse)
                    val notInFollowListResponse = "Store_userDeleteFollowList_NotFoundFollowList"

                    // An item that is not followed counts as success.
                    if (response.status.success || response.status.message == notInFollowListResponse) {
                        onSuccess()
                    } else {
                        onFail(response.status.errorCode, response.status.description, null)
                    }
                } catch (exception: JsonSyntaxException) {
                    val errorStatus = Status.getGsonExceptionStatus(
                        API_NAME,
                        "userDeleteFollowList",
                        NumberFormatter.toJson(request),
                        exception
                    )
                    onFail(
                        errorStatus.errorCode,
                        errorStatus.description,
                        exception
                    )
                }
            }
        }

        callSecure("userDeleteFollowList", request, callSecureSuccessCallback, OnFailureCallback(onFail))
    }

    /**
     * Gets one page of the follow list, page 1 by default. Success needs a non-null data block.
     * Otherwise the server's errorCode and description are passed on, and a Gson parse error is
     * reported through getGsonExceptionStatus.
     */
    @JvmStatic
    fun userGetFollowList(
        token: String,
        page: Int = 1,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (GetFollowListData) -> Unit
    ) {
        val request = GetFollowListRequest(token, page)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.parse<ResponseBody<GetFollowListData>>(jsonResponse)
                    val data = response.data

                    if (response.status.success && data != null) {
                        onSuccess(data)
                    } else {
                        onFail(response.status.errorCode, response.status.description, null)
                    }
                } catch (exception: JsonSyntaxException) {
                    val errorStatus = Status.getGsonExceptionStatus(
                        API_NAME,
                        "userGetFollowList",
                        NumberFormatter.toJson(request),
                        exception
                    )
                    onFail(
                        errorStatus.errorCode,
                        errorStatus.description,
                        exception
                    )
                }
            }
        }

        callSecure("userGetFollowList", request, callSecureSuccessCallback, OnFailureCallback(onFail))

    }

    /**
     * Reports failures as FollowBookFailure values instead of a code and text. page defaults to 0
     * here, while userGetFollowList defaults to 1. withDetail is passed into the request
     * unchanged.
     */
    @JvmStatic
    fun userGetFollowBooks(
        token: String,
        page: Int = 0,
        withDetail: Boolean,
        onFail: (FollowBookFailure) -> Unit,
        onSuccess: (GetFollowBookData) -> Unit
    ) {
        val request = GetFollowBookRequest(token, page, withDetail)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.parse<ResponseBody<GetFollowBookData>>(jsonResponse)
                    val data = response.data
                    val status = response.status

                    // The order of checks matters. Success with data is tested first. NotFound
                    // needs both a missing books list and the exact not-found message. For
                    // example, that message arriving while a books list is present still yields
                    // Message(description).
                    if (status.success && data != null) {
                        onSuccess(data)
                    } else if (data?.books == null &&
                        status.message == "Store_userGetFollowBooks_NotFoundFollowList"
                    ) {
                        onFail(FollowBookFailure.NotFound)
                    } else {
                        onFail(FollowBookFailure.Message(status.description))
                    }
                } catch (exception: JsonSyntaxException) {
                    // The parse error carries no detail; the caller learns only that the failure
                    // was a ParseError.
                    onFail(FollowBookFailure.ParseError)
                }
            }
        }

        // Transport failures always map to ConnectionError. The status, the description and the
        // exception are not passed on.
        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(status: Int, failureDescription: String, exception: Throwable?) {
                onFail(FollowBookFailure.ConnectionError)
            }
        }

        callSecure("userGetFollowBooks", request, callSecureSuccessCallback, callSecureFailureCallback)
    }

    /**
     * Fetches the wish list and follow list together, using only the token. It has the same data
     * check, status forwarding and Gson-error handling as userGetFollowList.
     */
    @JvmStatic
    fun userGetWishAndFollowList(
        token: String,
        onSuccess: (GetWishAndFollowListResponseData) -> Unit,
        onFail: (Int, String, Throwable?) -> Unit
    ) {
        val request = UserGetWishAndFollowListRequest(
            token
        )

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.parse<ResponseBody<GetWishAndFollowListResponseData>>(jsonResponse)
                    val data = response.data

                    if (response.status.success && data != null) {
                        onSuccess(data)
                    } else {
                        onFail(
                            response.status.errorCode,
                            response.status.description,
                            null
                        )
                    }
                } catch (exception: JsonSyntaxException) {
                    val errorStatus = Status.getGsonExceptionStatus(
                        API_NAME,
                        "userGetWishAndFollowList",
                        NumberFormatter.toJson(request),
                        exception
                    )

                    onFail(
                        errorStatus.errorCode,
                        errorStatus.description,
                        exception
                    )
                }
            }
        }

        callSecure("userGetWishAndFollowList", request, callSecureSuccessCallback, OnFailureCallback(onFail))
    }


    /**
     * Reads the response through CommonAPIResponse and org.json instead of JsonUtil. The "data"
     * object is taken from jsonObjRecv and mapped by mapToUserGetCacheFeatureCategoryData. A
     * failure reaches the caller as a description string only.
     */
    @JvmStatic
    fun userGetCacheFeatureCategory(
        token: String,
        pageCache: String,
        categoryList: List<String>,
        gender: String,
        limit: Int,
        onFail: (String) -> Unit,
        onSuccess: (UserGetCacheFeatureCategoryData) -> Unit
    ) {

        // The arguments follow the request constructor's order (token, categoryList, pageCache,
        // limit, gender), not this function's parameter order.
        val request = UserGetCacheFeatureCategoryRequest(
            token,
            categoryList,
            pageCache,
            limit,
            gender
        )

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(result: String) {
                val response = CommonAPIResponse(result)
                // If the status is null, the let block does not run and neither onSuccess nor
                // onFail is called for this response.
                response.status?.let {
                    if (it.success) {
                        // optJSONObject returns null when "data" is absent or is not an object,
                        // and the ?. call then skips the mapping. That case leads to onFail with
                        // the status description even though status.success was true.
                        val data = response.jsonObjRecv.optJSONObject("data")?.mapToUserGetCacheFeatureCategoryData()

                        if (data != null) {
                            onSuccess(data)
                        } else {
                            onFail(it.description)
                        }
                    } else {
                        onFail(it.description)
                    }
                }
            }
        }

        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(
                status: Int,
                failureDescription: String,
                exception: Throwable?
            ) {
                // Only the failure description is forwarded; the status code and the exception are
                // dropped.
                onFail(failureDescription)
            }
        }

        callSecure(
            "userGetCacheFeatureCategory",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )

    }

    /**
     * Fetches the category list, with an optional limit. Every kind of failure calls the same
     * no-argument onFail: a failed status, missing data, a Gson parse error or a transport error.
     * The caller therefore cannot tell them apart. The data is converted with toBusinessModels
     * before it is delivered.
     */
    @JvmStatic
    fun getCategoriesPageAll(
        limit: Int?,
        onFail: () -> Unit,
        onSuccess: (List<CategoryItem>) -> Unit
    ) {

        val request = GetCategoriesPageAllData(limit)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(rawJson: String) {
                try {
                    val response = JsonUtil.parse<ResponseBody<List<CategoryData>>>(rawJson)
                    if (response.status.success) {
                        val data = response.data

                        if (data != null) {
                            onSuccess(data.toBusinessModels())
                        } else {
                            onFail()
                        }
                    } else {
                        onFail()
                    }
                } catch (json: JsonSyntaxException) {
                    onFail()
                }
            }
        }

        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(
                status: Int,
                failureDescription: String,
                exception: Throwable?
            ) {
                onFail()
            }
        }

        callSecure(
            "getCategoriesPageAll",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Sends only the token. It returns the category_list strings, which sit at the top level of
     * the response rather than inside a data block.
     */
    @JvmStatic
    fun userGetInterestCategory(
        token: String,
        onFail: (String) -> Unit,
        onSuccess: (List<String>) -> Unit
    ) {

        val request = BaseRequestWithToken(token)
        val callSecureSuccessCallback = object : OnSuccessCallback<String> {

            override fun onSuccess(rawJson: String) {
                val response = JsonUtil.parse<UserGetInterestCategoryResponse>(rawJson)

                // As in userGetCacheFeatureCategory, a null status means the let block is skipped
                // and no callback runs.
                response.status?.let {
                    if (it.success) {
                        val data = response.category_list

                        if (data != null) {
                            onSuccess(data)
                        } else {
                            onFail(it.description)
                        }
                    } else {
                        onFail(it.description)
                    }
                }
            }
        }

        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(
                status: Int,
                failureDescription: String,
                exception: Throwable?
            ) {
                onFail(failureDescription)
            }
        }

        callSecure(
            "userGetInterestCategory",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Reads the body with org.json. The JSONObject is mapped by mapToGetGetAdBannerResponse, and
     * the resulting _object list goes to onSuccess. A JSONException raised during mapping becomes
     * a status from Status.getJsonExceptionStatus and is reported together with the exception.
     */
    @JvmStatic
    fun getAdBanner(
        pageCache: String,
        pageNo: Int,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (List<Banner>) -> Unit
    ) {

        val request = GetAdBannerRequest(pageCache, pageNo)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(result: String) {
                val jsonObject = JSONObject(result)
                try {
                    onSuccess(
                        jsonObject
                            .mapToGetGetAdBannerResponse()
                            ._object
                    )
                } catch (exception: JSONException) {
                    val errorStatus = Status.getJsonExceptionStatus(
                        API_NAME,
                        "getAdBanner",
                        NumberFormatter.toJson(request),
                        exception
                    )
                    onFail(
                        errorStatus.errorCode,
                        errorStatus.description,
                        exception
                    )
                }
            }
        }

        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(status: Int, failureDescription: String, exception: Throwable?) {
                onFail(
                    status,
                    failureDescription,
                    exception
                )
            }
        }

        callSecure(
            "getAdBanner",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Calls APIConnector.callAPI directly with the secure URL instead of going through callSecure.
     * On success the caller gets, in this order, count and banner_normal, then count_mini2 and
     * banner_mini2. Any of the four values may be null.
     */
    @JvmStatic
    fun getAdBanner2(
        appPage: AppPageEnum,
        value: BannerValueEnum,
        categoryId: List<String>? = null,
        showSpecial: Int? = null,
        onSuccess: (Int?, List<BannerData>?, Int?, List<BannerData>?) -> Unit,
        onFail: (Int, String, Throwable?) -> Unit
    ) {
        // Both enums are sent as their data values. categoryId and showSpecial stay null unless
        // the caller gives them.
        val request = GetAdBanner2Request(
            appPage.data,
            value.data,
            categoryId,
            showSpecial
        )

        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            getAPIName(),
            "getAdBanner2",
            request,

            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    try {
                        val response = JsonUtil.parse<ResponseBody<GetAdBanner2Data>>(result)
                        val status = response.status
                        val data = response.data

                        // A successful status without data is reported with the status's own
                        // errorCode and description, the same way as a failed status.
                        if (status.success && data != null) {
                            onSuccess(
                                data.count,
                                data.banner_normal,
                                data.count_mini2,
                                data.banner_mini2
                            )
                        } else {
                            onFail(
                                status.errorCode,
                                status.description,
                                null
                            )
                        }
                    } catch (exception: JsonSyntaxException) {
                        // A parse error is reported as code -1 with the exception's toString()
                        // text and no Throwable. This differs from the methods that build a status
                        // with getGsonExceptionStatus.
                        onFail(-1 , exception.toString() , null )
                    }
                }
            },

            object : OnFailureCallback {
                override fun onFailure(
                    status: Int,
                    failureDescription: String,
                    exception: Throwable?
                ) {
                    onFail(
                        status,
                        failureDescription,
                        exception
                    )
                }
            }
        )
    }

    /**
     * Fetches several cache lists in one call under the given conditions. A null cacheList is
     * replaced by an empty list, so onSuccess always gets a non-null second argument. The other
     * three values may be null.
     */
    @JvmStatic
    fun userGetMultipleCache(
        token: String,
        contentType: String,
        pageCache: String,
        conditionList: List<ConditionCacheWithVersionModel>,
        limit: Int?,
        perPage: Int,
        showCategoryIdList: List<String> = emptyList(),
        onSuccess: (List<Int>?, List<CacheBookList>, List<SubCategoryGroupId>?, Int?) -> Unit,
        onFail: (Int, String, Throwable?) -> Unit
    ) {
        // showCategoryIdList defaults to an empty list, not null, so a caller who passes nothing
        // still sends a list. limit may be null while perPage is always given.
        val request = UserGetMultipleCacheRequest(
            token,
            contentType,
            pageCache,
            conditionList,
            limit,
            perPage,
            showCategoryIdList
        )

        // Like getAdBanner2, this call uses APIConnector.callAPI directly rather than callSecure.
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            getAPIName(),
            "userGetMultipleCache",
            request,

            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    val response = JsonUtil.parse<ResponseBody<UserGetMultipleCacheResponseData>>(result)
                    val status = response.status
                    val data = response.data

                    if (status.success && data != null) {

                        onSuccess(
                            data.showCategoryIdList,
                            data.cacheList ?: emptyList(),
                            data.subcategoryGroupIdList,
                            data.personalizeVersion
                        )
                    } else {
                        onFail(
                            status.errorCode,
                            status.description,
                            null
                        )
                    }
                }
            },
            object : OnFailureCallback {
                override fun onFailure(
                    status: Int,
                    failureDescription: String,
                    exception: Throwable?
                ) {
                    onFail(
                        status,
                        failureDescription,
                        exception
                    )
                }

            }
        )
    }

    /**
     * Takes no token and sends a plain BaseRequest. It returns the whole data block, and every
     * failure is folded into the no-argument onFail.
     */
    @JvmStatic
    fun userSearchCategoryGroups(
        onFail: () -> Unit,
        onSuccess: (UserSearchCategoryGroupsData) -> Unit
    ) {
        val request = BaseRequest()

        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(
                status: Int,
                failureDescription: String,
                exception: Throwable?
            ) {
                onFail()
            }
        }

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(rawJson: String) {
                val response = JsonUtil.parse<ResponseBody<UserSearchCategoryGroupsData>>(rawJson)

                if (response.status.success) {
                    val data = response.data

                    if (data != null) {
                        onSuccess(data)
                    } else {
                        onFail()
                    }
                } else {
                    onFail()
                }
            }
        }

        callSecure(
            "userSearchCategoryGroups",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Suspends until UserGetSeriesPage2SuccessCallback or UserGetSeriesPage2FailureCallback
     * resumes the continuation with a Result of Fail or Data. suspendCoroutine allows only one
     * resume, so between them the two callbacks must resume exactly once. suspendCoroutine is also
     * not cancellable: cancelling the caller does not stop the wait for a callback.
     */
    suspend fun userGetSeriesPage2(
        requestPageType: String,
        cacheValue: String,
        cacheCondition: String,
        pageNum: Int,
        pageSize: Int,
        changeTo: String?,
        firstSortKey: String?,
        lastSortKey: String?,
        showCategoryIdList: List<String>?
    ): Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data> = suspendCoroutine { continuation ->

        val request = UserGetSeriesPage2.Request(
            requestPageType,
            CacheOption(cacheValue, cacheCondition),
            pageNum,
            pageSize,
            changeTo,
            firstSortKey,
            lastSortKey,
            showCategoryIdList
        )

        // Both callbacks share the same continuation. Whichever runs first decides the Result that
        // the suspended caller receives.
        val callSecureSuccessCallback = UserGetSeriesPage2SuccessCallback(continuation)
        val callSecureFailureCallback = UserGetSeriesPage2FailureCallback(continuation)

        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            getAPIName(),
            "userGetSeriesPage2",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Follows the same suspend pattern as userGetSeriesPage2. sortBy, which is "default" unless
     * given, fills the second slot of CacheOption. In the other calls that slot holds the cache
     * condition. The request takes page, limit, contentType in that order.
     */
    suspend fun userGetGroupedBooks(
        pageCache: String,
        value: String,
        sortBy: String = "default",
        page: Int,
        contentType: String,
        limit: Int
    ): Result<UserGetGroupedBooks.Fail, UserGetGroupedBooks.Data> = suspendCoroutine { continuation ->

        val request = UserGetGroupedBooks.Request(
            pageCache,
            CacheOption(value, sortBy),
            page,
            limit,
            contentType
        )

        val callSecureSuccessCallback = UserGetGroupedBooksSuccessCallback(continuation)
        val callSecureFailureCallback = UserGetGroupedBooksFailureCallback(continuation)

        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            getAPIName(),
            "userGetGroupedBooks",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Places the given orders under the action "requestBuyBookAndSubscriptionViaMebCoin" and
     * suspends until a callback resumes with a String or a Fail. isGift and isAutoRenew are
     * converted with NumberFormatter.toInt before they are sent, and promoCode may be null.
     */
    suspend fun requestBuyBookAndSubscriptionViaMebCoin(
        token: String,
        orders: List<BuyOrder>,
        promoCode: String?,
        appVersion: Int,
        isGift: Boolean,
        isAutoRenew: Boolean,
        isAudio: Boolean
    ): Result<RequestBuyBookAndSubscriptionViaMebCoin.Fail, String> = suspendCoroutine { continuation ->

        val request = RequestBuyBookAndSubscriptionViaMebCoin.Request(
            token,
            orders,
            promoCode,
            appVersion,
            NumberFormatter.toInt(isGift),
            NumberFormatter.toInt(isAutoRenew)
        )

        callSecure(
            "requestBuyBookAndSubscriptionViaMebCoin",
            request,
            RequestBuyBookAndSubscriptionViaMebCoinSuccessCallback(continuation),
            RequestBuyBookAndSubscriptionViaMebCoinFailureCallback(continuation)
        )
    }

    /**
     * Places the orders under "requestBuyBookAndSubscriptionViaT1C" through APIConnector.callAPI.
     * The request's third argument is the fixed literal 10, whatever the inputs are.
     * isSubscription is converted with NumberFormatter.toInt. The success callback also receives
     * the action name.
     */
    suspend fun requestBuyBookAndSubscriptionViaT1C(
        token: String,
        orders: List<RequestBuyBookAndSubscriptionViaT1C.Request.Order>,
        isSubscription: Boolean
    ): Result<RequestBuyBookAndSubscriptionViaT1C.Failure, RequestBuyBookAndSubscriptionViaT1C.Response.Order> =
        suspendCoroutine { continuation ->

            val request = RequestBuyBookAndSubscriptionViaT1C.Request(
                token,
                orders,
                10,
                NumberFormatter.toInt(isSubscription)
            )

            APIConnector.callAPI(
                APIConnector.MEB_SECURE_API_URL,
                getAPIName(),
                "requestBuyBookAndSubscriptionViaT1C",
                request,
                RequestBuyBookAndSubscriptionViaT1CSuccessCallback(continuation, "requestBuyBookAndSubscriptionViaT1C"),
                RequestBuyBookAndSubscriptionViaT1CFailureCallback(continuation)
            )
        }

    /**
     * Passes the five strings straight into the request and suspends until a callback resumes with
     * Failure or Data. As in the T1C purchase, the success callback is also given the action name.
     */
    suspend fun saveT1CBackReceivedData(
        token: String,
        referenceId: String,
        resultCode: String,
        memberId: String,
        returnData: String
    ): Result<SaveT1CBackReceivedData.Failure, SaveT1CBackReceivedData.Data> = suspendCoroutine { continuation ->

        val request = SaveT1CBackReceivedData.Request(token, referenceId, resultCode, memberId, returnData)

        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            getAPIName(),
            "saveT1CBackReceivedData",
            request,
            SaveT1CBackReceivedDataSuccessCallback(continuation, "saveT1CBackReceivedData"),
            SaveT1CBackReceivedDataFailureCallback(continuation)
        )
    }

    /**
     * Looks up books by a list of ids. All three arguments are nullable and are passed as they
     * are. Of the suspend functions, only this one and the MebCoin purchase go through callSecure.
     */
    suspend fun userSearchBooksIgnorStore(
        bookIdList: List<Int>?,
        resultPerPage: Int?,
        pageNo: Int?
    ): Result<IgnoreStoreFailure.Failure, UserSearchBooksIgnorAPIData.Data> = suspendCoroutine { continuation ->

        val request = UserSearchBooksIgnorAPIData.Request(bookIdList, resultPerPage, pageNo)

        callSecure(
            "userSearchBooksIgnorStore",
            request,
            UserSearchBooksIgnorStoreSuccessCallback(continuation, "userSearchBooksIgnorStore"),
            UserSearchBooksIgnorStoreFailureCallback(continuation)
        )
    }

    /**
     * Fetches a book's details; the token is optional, and the request's third field is a fixed
     * string literal. Success with books calls onSuccess. Success without books, or a JSON syntax
     * error, gives InvalidResponse. A failed status is mapped by its description, and a transport
     * failure gives RequestFailure.
     */
    @JvmStatic
    fun getBookDetail(
        bookId: Int,
        token: String? = null,
        onSuccess: (GetBookDetailsData) -> Unit,
        onFail: (BookDetailFailure) -> Unit
    ) {

        val request = GetBookDetailsRequest(bookId, token, "google")

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(result: String) {
                try {
                    val response = JsonUtil.parse<GetBookDetailsResponse>(result)
                    // A missing status is replaced by Status.getInvalidResponse(), so the checks
                    // below never see a null status.
                    val status = response.status ?: Status.getInvalidResponse()
                    val books = response.books

                    if (status.success && books != null) {
                        onSuccess(books)
                        return
                    } else if (status.success && books == null) {
                        onFail(BookDetailFailure.InvalidResponse)
                    } else {
                        // The match is made on description, not on message as in
                        // requestFreeBookViaWeb. For example, the description
                        // "STOREGetBkAppNotFound" gives BookNotEnableOrDeleted.
                        when (status.description) {
                            BOOK_DETAIL_ERROR_QUERY_NOT_FOUND ->
                                onFail(BookDetailFailure.QueryNotFound)

                            BOOK_DETAIL_ERROR_INVALID_INPUT ->
                                onFail(BookDetailFailure.InvalidInput)

                            BOOK_DETAIL_ERROR_BOOK_NOT_ENABLE_OR_DELETED ->
                                onFail(BookDetailFailure.BookNotEnableOrDeleted)

                            BOOK_DETAIL_ERROR_PROMO_USED ->
                                onFail(BookDetailFailure.PromoUsed)

                            else ->
                                onFail(BookDetailFailure.Other(status.description))
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    onFail(BookDetailFailure.InvalidResponse)
                }
            }
        }

        val callSecureFailureCallback = object : OnFailureCallback {
            override fun onFailure(status: Int, failureDescription: String, exception: Throwable?) {
                // The transport failure's status, description and exception are all dropped in
                // favour of a single RequestFailure value.
                onFail(BookDetailFailure.RequestFailure)
            }
        }

        callSecure(
            "getBookDetailsApp",
            request,
            callSecureSuccessCallback,
            callSecureFailureCallback
        )
    }

    /**
     * Internal function that fetches the table of contents for productId. A successful status
     * without data is reported with the fixed code -99 and the text "No TOC Data". A Gson error
     * goes through getGsonExceptionStatus, as in the follow-list calls.
     */
    @JvmStatic
    internal fun userGetBookToc(
        token: String,
        productId: Int,
        onSuccess: (GetBookTocData) -> Unit,
        onFail: (Int, String, Throwable?) -> Unit
    ) {
        val request = GetBookTocRequest(token, productId)

        val callSecureSuccessCallback = object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.parse<ResponseBody<GetBookTocData>>(jsonResponse)

                    if (response.status.success) {
                        val tocData = response.data
                        if (tocData != null) {
                            onSuccess(tocData)
                        } else {
                            onFail(-99, "No TOC Data", null)
                        }
                    } else {
                        onFail(response.status.errorCode, response.status.description, null)
                    }
                } catch (exception: JsonSyntaxException) {
                    val errorStatus = Status.getGsonExceptionStatus(
                        API_NAME,
                        "userGetBookToc",
                        NumberFormatter.toJson(request),
                        exception
                    )

                    onFail(
                        errorStatus.errorCode,
                        errorStatus.description,
                        exception
                    )
                }
            }
        }

        callSecure(
            "userGetBookToc",
            request,
            callSecureSuccessCallback,
            OnFailureCallback(onFail)
        )
    }

    /**
     * Internal function that gets thumbnail data for a list of book ids through
     * APIConnector.callAPI. A parse error is reported as code -100 with the exception's localized
     * message and the exception itself. A failed status or missing data forwards the server's code
     * and description.
     */
    @JvmStatic
    internal fun getBookThumbnailPath(
        bookIdList: List<Int>,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (GetBookThumbnailPathData) -> Unit
    ) {
        val request = GetBookThumbnailPathRequest(bookIdList)

        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            getAPIName(),
            "getBookThumbnailPath",
            request,

            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    try {
                        val response = JsonUtil.parse<ResponseBody<GetBookThumbnailPathData>>(result)
                        val status = response.status
                        val data = response.data

                        if (status.success && data != null) {
                            onSuccess(data)
                        } else {
                            onFail(
                                status.errorCode,
                                status.description,
                                null
                            )
                        }
                    } catch (exception: JsonSyntaxException) {
                        onFail(
                            -100,
                            exception.localizedMessage,
                            exception
                        )
                    }
                }
            },

            object : OnFailureCallback {
                override fun onFailure(
                    status: Int,
                    failureDescription: String,
                    exception: Throwable?
                ) {
                    onFail(
                        status,
                        failureDescription,
                        exception
                    )
                }

            }
        )
    }

    /**
     * Requests a sample of bookId under the action "getSampleBook". Each non-success
     * status.message is turned into a ScreenState for the caller. A transport failure always gives
     * ScreenState.Empty.
     */
    @JvmStatic
    fun requestSampleBookViaWeb(
        bookId: Int,
        token: String,
        onSuccess: () -> Unit,
        onFail: (ScreenState) -> Unit
    ) {

        val request = RequestSampleBookRequest(token, bookId)
        callSecure(
            "getSampleBook",
            request,
            object : OnSuccessCallback<String> {
                @Suppress("NestedBlockDepth")
                override fun onSuccess(responseString: String) {
                    // The body is parsed with Any as the data type because this first pass reads
                    // only the status. A second, typed parse happens below when a link is needed.
                    val result = JsonUtil.parse<ResponseBody<Any>>(responseString)
                    // Owning the book already counts as success.
                    val success = if (result.status.success) {
                        true
                    } else if ("STOREGetSamBkAlreadyHaveThisBookInMyBook" == result.status.message) {
                        true
                    } else {
                        false
                    }

                    if (success) {
                        onSuccess()
                        return
                    }

                    // A message not listed here falls back to Refresh, the same result as
                    // STOREGetSamBkUnknownError. The case STOREGetSamBkAdultOnly gives Idle
                    // instead of an Action.
                    val action: ScreenState = when(result.status.message) {
                        "STOREGetSamBkErrorData" -> ScreenState.Action.Cancel
                        "STOREGetSamBkErrorToken" -> ScreenState.Action.Retry
                        "STOREGetSamBkNoSample" -> ScreenState.Action.Dismiss
                        "STOREGetSamBkAdultOnly" -> ScreenState.Idle
                        "STOREGetSamBkNotFoundIdentificationCard" -> {
                            // The same JSON string is parsed a second time with a typed data block
                            // to get a value for the link. The status description becomes the
                            // first argument. The data value is read with a null-safe call, and
                            // its possibly null result goes to NumberFormatter.orFallback.
                            val linkResult = JsonUtil.parse<ResponseBody<ScreenState.Link.Builder>>(responseString)

                            ScreenState.Link(
                                linkResult.status.description,
                                NumberFormatter.orFallback(linkResult.data?.value)
                            )
                        }
                        "STOREGetSamBkUnknownError" -> ScreenState.Action.Refresh
                        "STOREGetSamBkNeedNewVersion" -> ScreenState.Action.Open
                        else -> ScreenState.Action.Refresh
                    }

                    onFail(action)
                }
            },
            object : OnFailureCallback {
                override fun onFailure(status: Int, failureDescription: String, exception: Throwable?) {
                    onFail(ScreenState.Empty)
                }
            }
        )
    }

    /**
     * Requests a free subscription of subType, optionally with a promo code. It uses the action
     * "requestFreeSubscriptionViaWeb", whose name differs from this function's. Parsing and error
     * mapping are done in the two RequestFreeSubViaWeb callback classes, and both of them receive
     * onFail.
     */
    fun requestFreeSubViaWeb(
        token: String,
        subType: Int,
        promoCode: String?,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        val request = RequestFreeSubViaWebRequest(token, subType, promoCode)

        callSecure(
            "requestFreeSubscriptionViaWeb",
            request,
            RequestFreeSubViaWebSuccessCallback(onSuccess, onFail),
            RequestFreeSubViaWebFailureCallback(onFail)
        )
    }

}
