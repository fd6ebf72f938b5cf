/*
 * Fetches details for the books in a cart by sending four requests in one parallel batch through
 * WrapperAPI: the signed-in user's condition discounts, which books have similar titles on the
 * user's shelf, thumbnail paths, and a store search that ignores store limits.
 * fetchCartBookDetails wraps the callback-based wrapper in a suspend function with
 * suspendCoroutine. The error callback resumes with ServerError. The success callback moves
 * parsing onto IoScope.launchTask and resumes with one Success. Each response is routed by its
 * request key to a private parser that turns JSON into a Result, and a failed parse only leaves
 * the matching Success field empty.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.conditionDiscount.ConditionDiscountApi
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.ConditionDiscountListData
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.UserGetConditionDiscountAmountData
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.UserGetConditionDiscountAmountRequest
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.SimilarBookListData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfRequest
import com.belroto.meb.dataaccess.webservice.personalize.PersonalizeAPI
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnoreStore
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathRequest
import com.belroto.meb.dataaccess.webservice.wrapper.CompressLevel
import com.belroto.meb.dataaccess.webservice.wrapper.RequestMode
import com.belroto.meb.dataaccess.webservice.wrapper.WrapperAPI
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestInput
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestOutput
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state of its own, so each call to fetchCartBookDetails builds its own keys, requests
 * and result variables.
 */
class CartBookDetailsFetcher {

    /**
     * Suspends until the wrapper invokes one of its callbacks. Without a user token it returns
     * NoUserSession at once, and no request is sent.
     */
    suspend fun fetchCartBookDetails(bookIds: List<Int>): Result<FailureReason, Success> =
        suspendCoroutine { continuation ->
            val token = ManagerRegistry.getUserManager().getUserToken()

            // The return is needed so that no batch is sent after resuming, because resuming a
            // suspendCoroutine continuation a second time throws IllegalStateException.
            if (token == null) {
                continuation.resume(FailureReason.NoUserSession.asFailure())
                return@suspendCoroutine
            }

            // These keys tag each request and are matched against request_name in the response
            // loop, so renaming one here also changes which parser receives its output.
            val KEY_CONDITION_DISCOUNT = "userGetConditionDiscountAmountKey"
            val KEY_CHECK_SIMILAR = "userCheckSimilarInMyShelfKey"
            val KEY_SIMILAR_THUMBNAIL = "downloadThumbnailFromBookIdListKey"
            val KEY_SEARCH_IGNORE_STORE = "searchBookIgnoreStoreKey"

            // All four requests use the same bookIds. Only the discount request and the shelf
            // check carry the token.
            val requests = arrayListOf(
                CallMultipleRequestInput(
                    KEY_CONDITION_DISCOUNT,
                    ConditionDiscountApi.getAPIName(),
                    "userGetConditionDiscountAmount",
                    UserGetConditionDiscountAmountRequest(token, bookIds)
                ),
                CallMultipleRequestInput(
                    KEY_CHECK_SIMILAR,
                    MyBookAPI.getAPIName(),
                    "userCheckSimilarInMyShelf",
                    UserCheckSimilarInMyShelfRequest(token, bookIds)
                ),
                CallMultipleRequestInput(
                    KEY_SIMILAR_THUMBNAIL,
                    StoreAPI.getAPIName(),
                    "getBookThumbnailPath",
                    GetBookThumbnailPathRequest(bookIds)
                ),
                CallMultipleRequestInput(
                    KEY_SEARCH_IGNORE_STORE,
                    StoreAPI.getAPIName(),
                    "userSearchBooksIgnorStore",
                    UserSearchBooksIgnoreStore.Request(bookIds)
                )
            )

            WrapperAPI.callMultipleRequest(
                RequestMode.PARALLEL,
                CompressLevel.NORMAL,
                requests,
                true,
                WrapperAPI.TIMEOUT_DEFAULT_MULTIPLE_REQUEST,
                { code: Int?, errorDescription: String, _: Throwable? ->
                    continuation.resume(FailureReason.ServerError(code ?: -1, errorDescription).asFailure())
                },
                { responseList: List<CallMultipleRequestOutput> ->
                    IoScope.launchTask {
                        // These results start as null, so a response that never arrives stays null
                        // and later becomes an empty list or map in Success.
                        var similarBooksResult: Result<FailureReason, UserCheckSimilarInMyShelfData>? =
                            null
                        var conditionDiscountResult: Result<FailureReason, UserGetConditionDiscountAmountData>? =
                            null
                        var searchIgnoreStoreResult: Result<
                                UserSearchBooksIgnoreStore.Failure, UserSearchBooksIgnoreStore.Data>? =
                            null

                        // Responses are matched by name, so their order does not matter. The
                        // thumbnail key has no branch, so its output is dropped. If a name appears
                        // twice, the later parse overwrites the earlier one.
                        responseList.forEach { output ->
                            when (output.request_name) {
                                KEY_CHECK_SIMILAR -> similarBooksResult = parseSimilarBooks(output.request_output_data)
                                KEY_CONDITION_DISCOUNT -> conditionDiscountResult =
                                    parseConditionDiscounts(output.request_output_data)

                                KEY_SEARCH_IGNORE_STORE -> searchIgnoreStoreResult =
                                    parseSearchResult(output.request_output_data)
                            }
                        }

                        // Success is built even when every parser failed, because each failure
                        // collapses to an empty collection. For a bookList of {5, true}, {7,
                        // false}, {null, true}, similarBookIdList is [5] while similarBookList
                        // keeps all three entries. Map keys come from orDefault(-1), and
                        // associateBy keeps the last entry for each key, so entries that share a
                        // key collapse to one.
                        continuation.resume(
                            Success(
                                similarBookIdList = similarBooksResult?.success
                                    ?.bookList
                                    ?.asSequence()
                                    ?.filter { bookId -> bookId.similarInShelf == true }
                                    ?.mapNotNull { filteredData -> filteredData.bookId }
                                    ?.toList()
                                    .orEmpty(),
                                similarBookList = similarBooksResult?.success
                                    ?.bookList
                                    ?.filterNotNull()
                                    .orEmpty(),
                                conditionDiscountMap = conditionDiscountResult?.success
                                    ?.conditionDiscountList
                                    ?.associateBy { discount -> discount.itemIdBenefit.orDefault(-1) }
                                    ?: emptyMap(),
                                searchIgnoreStoreMap = searchIgnoreStoreResult?.success
                                    ?.books
                                    ?.associateBy { book ->
                                        book.book_id.orDefault(-1)
                                    } ?: emptyMap(),
                            ).asSuccess()
                        )
                    }
                })
        }

    /**
     * A null input or missing data yields NoSimilarBooks, because isNullOrEmpty is true on a null
     * list, and a list with entries yields success.
     */
    private fun parseSimilarBooks(jsonObject: JSONObject?): Result<FailureReason, UserCheckSimilarInMyShelfData> =
        try {
            val response = jsonObject
                ?.let {
                    // The JSONObject is turned back into a string so that Gson can parse it with
                    // the TypeToken, which keeps the generic ResponseBody type.
                    it.toString()
                        .let { json -> JsonUtil.fromJson<ResponseBody<UserCheckSimilarInMyShelfData>>(json, SimilarBookResponseType().type) }
                }
            val similarBookData = response?.data

            when {
                // This branch comes first, so it catches both a null data object and an empty book
                // list before the null check below.
                similarBookData?.bookList.isNullOrEmpty() -> FailureReason.NoSimilarBooks.asFailure()
                similarBookData != null -> similarBookData.asSuccess()
                else -> FailureReason.EmptyData.asFailure()
            }
        } catch (exception: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here, so any other exception from parsing
            // propagates out of the launched task.
            FailureReason.ApiError(PersonalizeAPI.getAPIName(), "userCheckSimilarInMyShelf")
                .asFailure()
        }

    /**
     * Follows the same steps as parseSimilarBooks. An empty or absent discount list yields
     * NoDiscountData.
     */
    private fun parseConditionDiscounts(
        jsonObject: JSONObject?
    ): Result<FailureReason, UserGetConditionDiscountAmountData> =
        try {
            val response =
                jsonObject?.let {
                    it.toString()
                        .let { json -> JsonUtil.fromJson<ResponseBody<UserGetConditionDiscountAmountData>>(json, ConditionDiscountResponseType().type) }
                }
            val conditionDiscountData = response?.data

            when {
                // As in parseSimilarBooks, this branch also catches null data, because it runs
                // before the null check.
                conditionDiscountData?.conditionDiscountList.isNullOrEmpty() -> FailureReason.NoDiscountData.asFailure()
                conditionDiscountData != null -> conditionDiscountData.asSuccess()
                else -> FailureReason.EmptyData.asFailure()
            }
        } catch (exception: JsonSyntaxException) {
            FailureReason
                .ApiError(PersonalizeAPI.getAPIName(), "userGetConditionDiscountAmount").asFailure()
        }

    /**
     * Unlike the other parsers, this one reads the response status. A null input maps to
     * ConnectionTimeOut, a status that is not successful maps to Unknown carrying its error code
     * and description, and a successful status with no data maps to SuccessWithNoData.
     */
    private fun parseSearchResult(
        data: JSONObject?
    ): Result<UserSearchBooksIgnoreStore.Failure, UserSearchBooksIgnoreStore.Data> =
        data?.let {
            try {
                val response = data.toString()
                    .let { json -> JsonUtil.fromJson<ResponseBody<UserSearchBooksIgnoreStore.Data>>(json, SearchResponseType().type) }
                // The status is read before the data, because a failed status can still come with
                // a body, and that body is ignored.
                val searchResult = response.status

                when {
                    searchResult.success -> {
                        val searchData = response.data

                        if (searchData == null) {
                            UserSearchBooksIgnoreStore.Failure.SuccessWithNoData.asFailure()
                        } else {
                            searchData.asSuccess()
                        }
                    }

                    else ->
                        UserSearchBooksIgnoreStore.Failure
                            .Unknown(searchResult.errorCode, searchResult.description).asFailure()
                }
            } catch (exception: JsonSyntaxException) {
                // A malformed body becomes GsonError, tagged with the store API name and the
                // method name.
                UserSearchBooksIgnoreStore.Failure.GsonError(StoreAPI.getAPIName(), "userSearchBooksIgnorStore")
                    .asFailure()
            }
        } ?: UserSearchBooksIgnoreStore.Failure.ConnectionTimeOut.asFailure()

    /**
     * Every field defaults to empty, so a partly failed batch still produces a usable value.
     */
    data class Success(
        val similarBookIdList: List<Int> = emptyList(),
        val similarBookList: List<SimilarBookListData> = emptyList(),
        val conditionDiscountMap: Map<Int, ConditionDiscountListData> = emptyMap(),
        val searchIgnoreStoreMap: Map<Int, UserSearchBooksIgnoreStore.Data.BookData> = emptyMap()
    ) {
        // This is declared in the class body rather than the constructor, so it is left out of
        // equals, hashCode, copy and toString. Nothing in this class sets it.
        var pendingBookIds: List<Int> = emptyList()
    }

    /**
     * The constructor parameters of ApiError and ServerError are not declared with val, so callers
     * cannot read the code or description back.
     */
    sealed class FailureReason {
        class ApiError(api: String, method: String) : FailureReason()
        class ServerError(code: Int, description: String) : FailureReason()
        object NetworkTimeout : FailureReason()
        object NoUserSession : FailureReason()
        object NoDiscountData : FailureReason()
        object EmptyData : FailureReason()
        object NoSimilarBooks : FailureReason()
    }

    /**
     * Each TypeToken subclass captures the full generic type, so Gson can build the nested data
     * class despite type erasure.
     */
    class ConditionDiscountResponseType : TypeToken<ResponseBody<UserGetConditionDiscountAmountData>>()

    class SimilarBookResponseType : TypeToken<ResponseBody<UserCheckSimilarInMyShelfData>>()

    class SearchResponseType : TypeToken<ResponseBody<UserSearchBooksIgnoreStore.Data>>()
}
