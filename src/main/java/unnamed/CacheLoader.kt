/*
 * Fetches a user's page cache and shelf shortcuts in one batched web call and turns each part's
 * JSON reply into a typed Result. loadCacheAndShortcut suspends, reads the login token, builds two
 * named request inputs and hands them to WrapperAPI to run in parallel. The error callback resumes
 * with a ServerError. The success callback sends each returned resource, by its request name, to
 * parseCacheResponse or parseShortcutResponse and gathers both into LoadResults. A missing token
 * fails before any request is built.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.personalize.PersonalizeAPI
import com.belroto.meb.dataaccess.webservice.personalize.request.UserManageShortcutRequest
import com.belroto.meb.dataaccess.webservice.personalize.response.UserManageShortcutResponseData
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.dataaccess.webservice.store.model.cache.request.UserGetMultipleCacheRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.response.UserGetMultipleCacheResponseData
import com.belroto.meb.dataaccess.webservice.wrapper.CompressLevel
import com.belroto.meb.dataaccess.webservice.wrapper.RequestMode
import com.belroto.meb.dataaccess.webservice.wrapper.WrapperAPI
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestInput
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class CacheLoader {

    /**
     * Holds one Result per batched request. A field stays null when no resource with its request
     * name came back, so callers must check for null as well as for failure.
     */
    class LoadResults {
        var cacheResult: Result<LoadError, UserGetMultipleCacheResponseData>? = null
        var shortcutResult: Result<LoadError, UserManageShortcutResponseData>? = null
    }

    sealed class LoadError {
        object NotLoggedIn : LoadError()
        object NoResponse : LoadError()
        object SessionExpired : LoadError()
        class ParseFailure(api: String, method: String) : LoadError()
        class ServerError(errorCode: Int, val description: String) : LoadError()
    }

    /**
     * Wraps the callback-based WrapperAPI call in suspendCoroutine, so the caller resumes with
     * whichever callback fires. The outer Result only tells whether the batch call itself
     * answered: even if both parts fail to parse, it is Success, with the failures inside
     * LoadResults.
     */
    suspend fun loadCacheAndShortcut(
        contentType: ContentType,
        pageCacheType: PageCacheType,
        cacheConditions: List<ConditionCacheWithVersionModel>,
        brandId: Int?,
        shelfId: Int,
        openNewShelf: Boolean
    ): Result<LoadError, LoadResults> = suspendCoroutine { cont ->

        val token = ManagerRegistry.userManager.getToken() ?: run {
            // Without a token nothing is sent, and the return after resuming stops the builder
            // before any request input is built.
            cont.resume(LoadError.NotLoggedIn.asFailure())
            return@suspendCoroutine
        }

        val inputs = mutableListOf<CallMultipleRequestInput>()
        // The request names "multipleCacheKey" and "getShortcutKey" must match the keys checked in
        // the success callback, or that reply is dropped. The cache request passes 1 for FICTION
        // or CARTOON page types and 0 for any other.
        inputs.add(
            CallMultipleRequestInput(
                "multipleCacheKey", StoreAPI.getAPIName(), "userGetMultipleCache",
                UserGetMultipleCacheRequest(
                    token, contentType.data, pageCacheType.data,
                    cacheConditions, brandId,
                    if (pageCacheType == PageCacheType.FICTION || pageCacheType == PageCacheType.CARTOON) 1 else 0,
                    emptyList()
                )
            )
        )

        // The shortcut request uses the "get" action and sends openNewShelf as 1 or 0.
        inputs.add(
            CallMultipleRequestInput(
                "getShortcutKey", PersonalizeAPI.getAPIName(), "userManageShortcut",
                UserManageShortcutRequest(
                    token,
                    "get",
                    shelfId,
                    if (openNewShelf) 1 else 0,
                    emptyList()
                )
            )
        )

        WrapperAPI.callMultipleRequest(
            RequestMode.PARALLEL, CompressLevel.NORMAL, inputs, true, WrapperAPI.TIMEOUT_DEFAULT_MULTIPLE_REQUEST,
            { code, desc, _ ->
                cont.resume(LoadError.ServerError(code ?: Status.ERROR_CODE_UNKNOWN, desc).asFailure())
            },
            { resources ->
                val results = LoadResults()
                // A resource whose name matches neither key is skipped.
                for (res in resources) {
                    when (res.request_name) {
                        "multipleCacheKey" -> {
                            results.cacheResult =
                                parseCacheResponse(res.request_output_data)
                        }

                        "getShortcutKey" -> {
                            results.shortcutResult =
                                parseShortcutResponse(res.request_output_data)
                        }
                    }
                }
                cont.resume(results.asSuccess())
            }
        )
    }

    /**
     * Decodes the reply through a Gson type token into a ResponseBody, then maps its status to a
     * Result.
     */
    private fun parseCacheResponse(json: JSONObject?): Result<LoadError, UserGetMultipleCacheResponseData> {
        if (json == null || json.toString() == null) {
            return LoadError.NoResponse.asFailure()
        }
        val responseBody = JsonUtil.fromJson<ResponseBody<UserGetMultipleCacheResponseData>?>(
            json.toString(),
            object : TypeToken<ResponseBody<UserGetMultipleCacheResponseData>>() {}.type
        )

        if (responseBody != null) {
            val status = responseBody.status
            val data = responseBody.data
            return try {
                // Only a successful status with non-null data gives Success. Otherwise code 7
                // gives SessionExpired, and any other case gives ServerError. For example, a
                // failed status with code 3 yields ServerError(3, description), and a successful
                // status with null data also ends up in this chain.
                if (status.success && data != null) {
                    data.asSuccess()
                } else if (status.errorCode == 7) {
                    LoadError.SessionExpired.asFailure()
                } else {
                    LoadError.ServerError(status.errorCode, status.description).asFailure()
                }
            } catch (ex: JsonSyntaxException) {
                LoadError.ParseFailure(StoreAPI.getAPIName(), "userGetMultipleCache").asFailure()
            }
        }
        // Reached when decoding produced no body.
        return LoadError.NoResponse.asFailure()
    }

    /**
     * Unlike parseCacheResponse, the status is never checked: any body with non-null data becomes
     * Success. Missing JSON, a null body or null data all give NoResponse, and a
     * JsonSyntaxException from decoding becomes ParseFailure.
     */
    private fun parseShortcutResponse(json: JSONObject?): Result<LoadError, UserManageShortcutResponseData> {
        try {
            val responseBody =
                if (json != null && json.toString() != null) {
                    JsonUtil.fromJson<ResponseBody<UserManageShortcutResponseData?>>(
                        json.toString(),
                        object :
                            TypeToken<ResponseBody<UserManageShortcutResponseData?>>() {}.type
                    )
                } else {
                    null
                }
            val data = responseBody?.data
            return  if (data != null) data.asSuccess() else LoadError.NoResponse.asFailure()
        } catch (ex: JsonSyntaxException) {
            return LoadError.ParseFailure(PersonalizeAPI.getAPIName(), "userManageShortcut").asFailure()
        }
    }
}
