/*
 * Wraps the server's "Bundle" endpoints. Each method builds a request model, sends it through
 * callSecure or APIConnector.callAPI, parses the JSON reply into a ResponseBody with a Gson
 * TypeToken, and reports the outcome. The suspend methods wrap the callback API in
 * suspendCoroutine and resume once with a Result, mapping failures onto each model's Fail cases.
 * The callback methods pass the parsed data to onSuccess, or pass a fail code, description and
 * cause to onFail. The object holds no mutable state, so calls are independent.
 */
package com.belroto.meb.dataaccess.webservice.bundle

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseRequestWithToken
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.bundle.model.GetBundleInformationData
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetCacheBundleBooks2
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetMultipleCacheBundle
import com.belroto.meb.dataaccess.webservice.bundle.model.UserRequestGetBundleBook
import com.belroto.meb.dataaccess.webservice.bundle.model.UserSearchBundleType
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.cache.CacheOption
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.SecureApiClient
import unnamed.StringUtils
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object BundleAPI : SecureApiClient() {
    /**
     * The callback-style methods also pass this constant straight to APIConnector.callAPI, so both
     * call paths name the same API.
     */
    const val API_NAME = "Bundle"

    override fun getAPIName() = API_NAME

    // Maps the server's error message to the matching failure type
    private fun handleUserRequestGetBundleBook(
        errorCode: String,
        cont: Continuation<Result<UserRequestGetBundleBook.Fail, String>>
    ) {
        // Resumes the continuation exactly once for every path. The
        // "YourBundleTypesDontMatchWithThisBook" code maps to BundleExpire rather than to a
        // like-named case. Any unrecognised string, including a transport failure description from
        // the failure callback, becomes InternetFail.
        cont.resume(
            when (errorCode) {
                "Bundle_userRequestGetBundleBook_InvalidInputToken" ->
                    UserRequestGetBundleBook.Fail.InvalidInputToken.asFailure()
                "Bundle_userRequestGetBundleBook_InvalidInputBookId" ->
                    UserRequestGetBundleBook.Fail.InvalidInputBookId.asFailure()
                "Bundle_userRequestGetBundleBook_YourBundleTypesDontMatchWithThisBook" ->
                    UserRequestGetBundleBook.Fail.BundleExpire.asFailure()
                "Bundle_userRequestGetBundleBook_ThisBookIsNotInYourBundleTypes" ->
                    UserRequestGetBundleBook.Fail.ThisBookIsNotInYourBundleTypes.asFailure()
                else ->
                    UserRequestGetBundleBook.Fail.InternetFail.asFailure()
            }
        )
    }

    /**
     * On success the Result carries the status message String, not response data. A null bundleId
     * is forwarded into the request unchanged.
     */
    suspend fun userRequestGetBundleBook(
        token: String,
        bookId: Int,
        bundleId: Int?
    ) = suspendCoroutine<Result<UserRequestGetBundleBook.Fail, String>> { cont ->
        val request = UserRequestGetBundleBook.Request(token, bookId, bundleId)
        // Both callbacks end by resuming cont, either directly or through
        // handleUserRequestGetBundleBook, so the coroutine suspends until the server or transport
        // answers.
        callSecure(
            "userRequestGetBundleBook",
            request,
            OnSuccessCallback<String> { result ->
                val responseBody = JsonUtil.fromJson<ResponseBody<Any>>(
                    result,
                    object : TypeToken<ResponseBody<Any>>(){}.type
                )
                // The body type is Any because only status.success and status.message are read. A
                // successful status with a null message still yields InternetFail.
                with(responseBody.status) {
                    if (success)
                        cont.resume(
                            message?.asSuccess() ?: UserRequestGetBundleBook.Fail.InternetFail.asFailure()
                        )
                    else
                        handleUserRequestGetBundleBook(message, cont)
                }
            },
            OnFailureCallback { _, failureDescription, _ ->
                handleUserRequestGetBundleBook(failureDescription, cont)
            }
        )
    }

    /**
     * Callback-style counterpart for Java callers. Unlike the suspend methods, it reports the raw
     * failType and description instead of a typed Fail.
     */
    @JvmStatic
    fun userSearchBundleType(
        token: String,
        getAllBundle: Boolean,
        onFail: (failType: Int, failureDescription: String, cause: Throwable?) -> Unit,
        onSuccess: (UserSearchBundleType.Data) -> Unit
    ) {
        // The flag becomes a string field: true sends "all" and false sends "no".
        val request = UserSearchBundleType.Request(
            token = token,
            is_show_in_store = if (getAllBundle) "all" else "no"
        )
        // Calls APIConnector directly with MEB_SECURE_API_URL and API_NAME instead of going
        // through callSecure.
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            API_NAME,
            "userSearchBundleType",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(jsonResponse: String) {
                    try {
                        val responseBody = JsonUtil.fromJson<ResponseBody<UserSearchBundleType.Data>>(
                            jsonResponse,
                            object : TypeToken<ResponseBody<UserSearchBundleType.Data>>(){}.type
                        )
                        // Both conditions are required. A reply with success true but null data
                        // goes to onFail, using the status errorCode and description with a null
                        // cause.
                        if (responseBody.status.success && responseBody.data != null)
                            onSuccess.invoke(responseBody.data)
                        else
                            onFail.invoke(
                                responseBody.status.errorCode,
                                responseBody.status.description,
                                null
                            )
                    } catch (e: JsonSyntaxException) {
                        // A malformed reply is turned into a Status built from the API name, the
                        // method name and the request serialized back to JSON, so the failure
                        // report names the call that produced it.
                        val status = Status.getGsonExceptionStatus(
                            getAPIName(),
                            "userSearchBundleType",
                            StringUtils.toJson(request),
                            e
                        )
                        // The Gson exception is passed as the cause so the caller can tell a parse
                        // error from a server-reported failure, which has a null cause.
                        onFail.invoke(
                            status.errorCode,
                            status.description,
                            e
                        )
                    }
                }
            },
            OnFailureCallback { failType, failureDescription, cause ->
                onFail.invoke(
                    failType,
                    failureDescription,
                    cause
                )
            }
        )
    }

    /**
     * Same flow as userSearchBundleType, except that onFail accepts a nullable failType.
     */
    @JvmStatic
    fun userGetBundleInformation(
        token: String,
        onFail: (failType: Int?, failureDescription: String, cause: Throwable?) -> Unit,
        onSuccess: (GetBundleInformationData) -> Unit
    ) {
        // The request carries only the token, so the reply depends on the token alone.
        val request = BaseRequestWithToken(token)
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            API_NAME,
            "userGetBundleInformation",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(jsonResponse: String) {
                    try {
                        val responseBody = JsonUtil.fromJson<ResponseBody<GetBundleInformationData>>(
                            jsonResponse,
                            object : TypeToken<ResponseBody<GetBundleInformationData>>(){}.type
                        )
                        // As above, success means a true status together with non-null data. Any
                        // other combination goes to onFail with a null cause.
                        if (responseBody.status.success && responseBody.data != null)
                            onSuccess.invoke(responseBody.data)
                        else
                            onFail.invoke(
                                responseBody.status.errorCode,
                                responseBody.status.description,
                                null
                            )
                    } catch (e: JsonSyntaxException) {
                        // Builds the same contextual parse-error Status as userSearchBundleType,
                        // labelled with this method's name.
                        val status = Status.getGsonExceptionStatus(
                            getAPIName(),
                            "userGetBundleInformation",
                            StringUtils.toJson(request),
                            e
                        )
                        onFail.invoke(
                            status.errorCode,
                            status.description,
                            e
                        )
                    }
                }
            },
            OnFailureCallback { failType, failureDescription, cause ->
                onFail.invoke(
                    failType,
                    failureDescription,
                    cause
                )
            }
        )
    }

    /**
     * Fetches one page of a bundle's book list. pageNumber and limit select the page, and
     * pageCache and cacheOption are copied into the request unchanged.
     */
    @JvmStatic
    suspend fun userGetCacheBundleBooks2(
        bundleType: Int?,
        pageCache: String,
        cacheOption: CacheOption,
        pageNumber: Int,
        limit: Int,
        contentType: String
    ): Result<UserGetCacheBundleBooks2.Fail, UserGetCacheBundleBooks2.Data> = suspendCoroutine { cont ->
        val request = UserGetCacheBundleBooks2.Request(
            bundleType,
            pageCache,
            cacheOption,
            pageNumber,
            limit,
            contentType
        )
        // All server error codes and transport failures collapse to InternetFail, so callers
        // cannot distinguish them.
        callSecure(
            "userGetCacheBundleBooks2",
            request,
            OnSuccessCallback<String> { result ->
                val responseBody = JsonUtil.fromJson<ResponseBody<UserGetCacheBundleBooks2.Data>>(
                    result,
                    object : TypeToken<ResponseBody<UserGetCacheBundleBooks2.Data>>(){}.type
                )
                // A successful status with null data means the page has no books and yields
                // BooksEmpty. For example, a request past the last page that returns success
                // without data gives BooksEmpty, not InternetFail.
                with(responseBody.status) {
                    if (success)
                        cont.resume(
                            responseBody.data?.asSuccess() ?: UserGetCacheBundleBooks2.Fail.BooksEmpty.asFailure()
                        )
                    else
                        cont.resume(UserGetCacheBundleBooks2.Fail.InternetFail.asFailure())
                }
            },
            OnFailureCallback { _, _, _ ->
                cont.resume(UserGetCacheBundleBooks2.Fail.InternetFail.asFailure())
            }
        )
    }

    /**
     * bundleType is the bundle type id, sent as bundle_type; contentType is sent as content_type.
     */
    @JvmStatic
    suspend fun userGetMultipleCacheBundle(
        bundleType: Int,
        pageCacheList: List<UserGetMultipleCacheBundle.PageCacheList>,
        contentType: String
    ): Result<UserGetMultipleCacheBundle.Fail, UserGetMultipleCacheBundle.Data> = suspendCoroutine { cont ->
        val request = UserGetMultipleCacheBundle.Request(
            bundle_type = bundleType,
            page_cache_list = pageCacheList,
            content_type = contentType
        )
        // Sends the whole pageCacheList in one request, so several cached pages of one bundle type
        // are fetched in a single round trip.
        callSecure(
            "userGetMultipleCacheBundle",
            request,
            OnSuccessCallback<String> { result ->
                val responseBody = JsonUtil.fromJson<ResponseBody<UserGetMultipleCacheBundle.Data>>(
                    result,
                    object : TypeToken<ResponseBody<UserGetMultipleCacheBundle.Data>>(){}.type
                )
                // Unlike userGetCacheBundleBooks2, a successful status with null data is reported
                // as InternetFail, because this model has no empty-result case here.
                with(responseBody.status) {
                    if (success)
                        cont.resume(responseBody.data?.asSuccess() ?: UserGetMultipleCacheBundle.Fail.InternetFail.asFailure())
                    else
                        cont.resume(UserGetMultipleCacheBundle.Fail.InternetFail.asFailure())
                }
            },
            OnFailureCallback { _, _, _ ->
                cont.resume(UserGetMultipleCacheBundle.Fail.InternetFail.asFailure())
            }
        )
    }
}
