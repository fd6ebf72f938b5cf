/*
 * Batches the library sync calls for one user into a single parallel wrapper request, then turns
 * each per-request JSON output into a typed result. syncMultipleRequests builds a list of
 * CallMultipleRequestInput entries, each tagged with a key string, and suspends until WrapperAPI
 * reports back. Each output is then routed by that key to a matching parse function, and the
 * parsed value is stored in a SyncResults. The parse functions use the TypeToken subclasses to
 * deserialize generic ResponseBody wrappers, and they map missing bodies, error statuses and
 * malformed JSON to failure values. A transport-level failure fails the whole call, while a
 * failure inside one output only sets that output's field.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.bundle.model.ReadingHistoryData
import com.belroto.meb.dataaccess.webservice.bundle.model.UserAddActionHistoryRequest
import com.belroto.meb.dataaccess.webservice.bundle.model.UserSearchBundleType
import com.belroto.meb.dataaccess.webservice.collection.model.UserSyncMyCollectionsRequest
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesRequest
import com.belroto.meb.dataaccess.webservice.wrapper.CompressLevel
import com.belroto.meb.dataaccess.webservice.wrapper.RequestMode
import com.belroto.meb.dataaccess.webservice.wrapper.WrapperAPI
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestInput
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class MyLibrarySyncClient
@JvmOverloads
constructor(
        myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager(),
        val userManager: UserManager = ManagerRegistry.getUserManager(),
        myCloudManager: CloudSyncManager = ManagerRegistry.getMyCloudManager(),
        val collectionManager: CollectionManager = CollectionManager.getInstance()
) {

    // ErrorResponseFailure carries the server status's error code and description, or -1 when the
    // wrapper reported no code.
    sealed class SyncFailure {
        class ErrorResponseFailure(val errorCode: Int, val description: String) : SyncFailure()
        class ApiFailure(api: String, method: String) : SyncFailure()
        object NotLoggedInFailure : SyncFailure()
        object NoResponseFailure : SyncFailure()
    }

    // Mutable holder filled in by the success callback; a field stays null when its request was
    // not added to the batch or no output came back under its key.
    class SyncResults {
        var myBooksResult: Result<SyncMyBooksIncremental2.Failure, SyncMyBooksIncremental2.Data>? = null
        var themesResult: Result<SyncFailure, UserGetMyThemesData>? = null
        var actionHistoryResult: Result<SyncFailure, Boolean>? = null
        var collectionsResult: Result<SyncFailure, String>? = null
        var searchBundleResult: Result<SyncFailure, UserSearchBundleType.Data>? = null
    }


    // Suspends on a plain continuation until one of WrapperAPI's callbacks fires; version is
    // passed unchanged into the my-books request, and the search bundle is requested only when the
    // caller passes skipSearchBundle = false and the region is NIP.
    suspend fun syncMultipleRequests(
            page: Int = 1,
            version: Int,
            skipThemes: Boolean,
            readingDates: List<BookReadingDate>,
            skipSearchBundle: Boolean = true
    ): Result<SyncFailure, SyncResults> = suspendCoroutine { cont ->
        GlobalVariables.logCheckInfo("MultipleRequestSyncMyBook called")
        // Without a token no request is built or sent, and the caller gets NotLoggedInFailure
        // straight away.
        val token = userManager.getUserToken()
        if (token == null) {
            cont.resume(SyncFailure.NotLoggedInFailure.asFailure())

        } else {
            val inputs = ArrayList<CallMultipleRequestInput>()

            // Themes are requested only when the feature is enabled and the caller did not ask to
            // skip them.
            if (AppConfig.themesEnabled && !skipThemes) {
                val getUserThemesRequest = UserGetMyThemesRequest(token, 2)
                inputs.add(CallMultipleRequestInput("userGetMyThemesKey",
                        "Theme", "userGetMyThemes", getUserThemesRequest))
            }

            val contentTypes = listOf(ContentType.BOOK.data, ContentType.AUDIO.data)
            val numberOfReadingDates = StringUtils.orDefault(StringUtils.takeIfTrue(false, 1), 0)
            // takeIf yields 1 when incremental sync is configured and null otherwise, so the
            // request carries either 1 or no value.
            val usingIncremental = 1.takeIf { AppConfig.myBooksIncremental }
            val request = SyncMyBooksIncremental2.Request(token, version, page, contentTypes, numberOfReadingDates, usingIncremental)
            // The my-books request is added on every call that has a token, so myBooksResult is
            // the one field the success path fills whenever the wrapper returns that output.
            inputs.add(CallMultipleRequestInput("syncMyBooksKey", "MyBook", "syncMyBooksIncremental2", request))

            if (readingDates.isNotEmpty()) {
                val actionHistories = mutableListOf<ReadingHistoryData>()
                val actionHistoryKey = StringBuilder()
                // Ids are appended in list order with no separator, so ids 12 and 345 give the key
                // 12345; reordering readingDates changes the signature even though the same
                // histories are sent.
                readingDates.forEach {
                    actionHistoryKey.append(it.bookId)
                    actionHistories.add(ReadingHistoryData(it.bookId, it.readingDate, "open"))
                }
                // Request signature: MD5 over the token, the book ids and a salt
                val actionHistoryToken = "$token$actionHistoryKey" + "SALT_PLACEHOLDER"
                val tokenHash = GlobalVariables.md5(actionHistoryToken)
                val request = UserAddActionHistoryRequest(token, tokenHash, actionHistories)
                inputs.add(CallMultipleRequestInput("userAddActionHistoryKey", "Bundle",
                        "userAddActionHistory", request))
            }

            if (AppConfig.collectionsEnabled && collectionManager.isSyncable) {
                collectionManager.prepareSync()
                // prepareSync runs before syncId is read, so the request uses the id as it stands
                // after that call; a syncId that is not an integer, such as a1, is sent as 0.
                val collectionsId = collectionManager.syncId
                inputs.add(CallMultipleRequestInput("userSyncMyCollectionsKey", "Collection",
                        "userSyncMyCollections2", UserSyncMyCollectionsRequest(token, collectionsId.toIntOrNull() ?: 0)))
            }

            if (AppConfig.region == "NIP" && !skipSearchBundle) {
                inputs.add(CallMultipleRequestInput("userSearchBundleTypeKey", "Bundle", "userSearchBundleType",
                        UserSearchBundleType.Request(token, "all")))
            }

            // PARALLEL mode sends all batched calls together, and the call waits up to the default
            // multi-request timeout.
            WrapperAPI.callMultipleRequest(
                    RequestMode.PARALLEL,
                    CompressLevel.NORMAL,
                    inputs,
                    true,
                    WrapperAPI.TIMEOUT_DEFAULT_MULTIPLE_REQUEST,
                    { errorCode, errorDescription, _ ->
                        GlobalVariables.logCheckInfo("MultipleRequestSyncMyBook onFail")
                        // A null error code is replaced by -1, so ErrorResponseFailure always gets
                        // an Int.
                        cont.resume(SyncFailure.ErrorResponseFailure(errorCode ?: -1, errorDescription).asFailure())
                    },
                    {
                        GlobalVariables.logCheckInfo("MultipleRequestSyncMyBook onSuccess")
                        val results = SyncResults()
                        // request_name echoes the key given to CallMultipleRequestInput, so each
                        // string here must match the one used when building inputs; names that
                        // match no branch are ignored.
                        it.forEach { output ->
                            when (output.request_name) {
                                "userGetMyThemesKey" ->
                                    results.themesResult = parseThemesResponse(output.request_output_data)
                                "syncMyBooksKey" ->
                                    results.myBooksResult = parseMyBooksResponse(output.request_output_data)
                                "userAddActionHistoryKey" ->
                                    results.actionHistoryResult = parseActionHistoryResponse(output.request_output_data)
                                "userSyncMyCollectionsKey" ->
                                    results.collectionsResult = parseRawString(output.request_output_data)
                                "userSearchBundleTypeKey" ->
                                    results.searchBundleResult = parseSearchBundleResponse(output.request_output_data)
                            }
                        }
                        // The batch counts as a success even when individual outputs parsed to
                        // failures, so callers must inspect each field.
                        cont.resume(results.asSuccess())
                    }
            )
        }
    }

    // Subclassing TypeToken keeps the generic arguments at runtime, so Gson can build ResponseBody
    // with the right data type despite erasure.
    class StatusOnlyResponseType : TypeToken<StatusOnlyResponse>() { }
    class SyncMyBooksResponseType : TypeToken<ResponseBody<SyncMyBooksIncremental2.Data>>() { }
    class UserGetMyThemesResponseType : TypeToken<ResponseBody<UserGetMyThemesData>>() { }
    class UserSearchBundleResponseType : TypeToken<ResponseBody<UserSearchBundleType.Data>>() { }

    // Only a body with both status and data is examined; if either is missing, including when json
    // is null, the result is ConnectionTimeOut. A failed status maps error code 51 to InvalidToken
    // and any other code to Unknown with the server description.
    fun parseMyBooksResponse(json: JSONObject?): Result<SyncMyBooksIncremental2.Failure, SyncMyBooksIncremental2.Data> = try {
        val bodyJson = json?.toString()
        val body = bodyJson?.let { JsonUtil.fromJson(it, SyncMyBooksResponseType().type) as ResponseBody<SyncMyBooksIncremental2.Data> }
        val status = body?.status
        val data = body?.data
        when {
            (status != null && data != null) -> {
                if (status.success)
                    data.asSuccess()
                else when (status.errorCode) {
                    51 -> SyncMyBooksIncremental2.Failure.InvalidToken.asFailure()
                    else -> SyncMyBooksIncremental2.Failure.Unknown(status.errorCode, status.description).asFailure()
                }
            }
            else -> SyncMyBooksIncremental2.Failure.ConnectionTimeOut.asFailure()
        }
    } catch (error: JsonSyntaxException) {
        // Malformed JSON becomes GsonError naming the API and method; only JsonSyntaxException is
        // caught here.
        SyncMyBooksIncremental2.Failure.GsonError("MyBook", "syncMyBooksIncremental2\n").asFailure()
    }

    // Needs only a status: success yields true, an unsuccessful status becomes
    // ErrorResponseFailure through toFailure, and a null json gives NoResponseFailure.
    fun parseActionHistoryResponse(json: JSONObject?): Result<SyncFailure, Boolean> = try {
        val bodyJson = json?.toString()
        val body = bodyJson?.let { JsonUtil.fromJson(it, StatusOnlyResponseType().type) as StatusOnlyResponse }
        when {
            (body != null) -> {
                if (body.status.success) true.asSuccess() else toFailure(body.status)
            }
            else -> SyncFailure.NoResponseFailure.asFailure()
        }
    } catch (error: JsonSyntaxException) {
        SyncFailure.ApiFailure("Bundle", "userAddActionHistory").asFailure()
    }

    // Unlike the other parsers this one ignores status: any body with non-null data succeeds, and
    // missing data gives NoResponseFailure.
    fun parseThemesResponse(json: JSONObject?): Result<SyncFailure, UserGetMyThemesData> = try {
        val bodyJson = json?.toString()
        val body = bodyJson?.let { JsonUtil.fromJson(it, UserGetMyThemesResponseType().type) as ResponseBody<UserGetMyThemesData> }
        val data = body?.data
        when {
            (data != null) -> {
                data.asSuccess()
            }
            else -> SyncFailure.NoResponseFailure.asFailure()
        }
    } catch (error: JsonSyntaxException) {
        SyncFailure.ApiFailure("Theme", "userGetMyThemes").asFailure()
    }

    fun parseSearchBundleResponse(json: JSONObject?): Result<SyncFailure, UserSearchBundleType.Data> = try {
        val bodyJson = json?.toString()
        val body = bodyJson?.let { JsonUtil.fromJson(it, UserSearchBundleResponseType().type) as ResponseBody<UserSearchBundleType.Data> }
        val status = body?.status
        val data = body?.data
        when {
            // Status is checked first, so a body without status gives NoResponseFailure even if
            // data is present. A successful status with null data falls to the else branch and
            // becomes ErrorResponseFailure with that status's code.
            status == null -> SyncFailure.NoResponseFailure.asFailure()
            status.success && data != null -> data.asSuccess()
            else -> toFailure(status)
        }
    } catch (error: JsonSyntaxException) {
        SyncFailure.ApiFailure("Bundle", "userSearchBundleType").asFailure()
    }

    // Returns the collections output as its JSON text without parsing it; a null json is the only
    // failure, and there is no try block because nothing is deserialized.
    fun parseRawString(json: JSONObject?): Result<SyncFailure.NoResponseFailure, String> {
        val bodyJson = json?.toString()
        return when {
            (bodyJson != null) -> bodyJson.asSuccess()
            else -> SyncFailure.NoResponseFailure.asFailure()
        }
    }

    // Shared by the action-history and search-bundle parsers to copy a server status's code and
    // description into ErrorResponseFailure.
    fun toFailure(status: Status) =
            SyncFailure.ErrorResponseFailure(status.errorCode, status.description).asFailure()
    
}
