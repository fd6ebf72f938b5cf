/*
 * Wraps the remote Search service: each call builds a request object, sends it through
 * APIConnector to the secure endpoint, then parses the returned JSON string into a typed
 * ResponseBody. Success reaches the caller only when the status reports success and data is
 * present; transport errors, reported failures and malformed JSON all end in the single onFail
 * callback with an error code, description and optional throwable.
 */
package com.belroto.meb.dataaccess.webservice.search

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.search.request.UserSearchAutoCompleteBookBySearchServiceRequest
import com.belroto.meb.dataaccess.webservice.search.response.UserSearchAutoCompleteBookBtSearchServiceData
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import unnamed.JsonUtil
import unnamed.StringUtils

object SearchAPI {

    /**
     * Service name sent with every call and also passed when building the status for a JSON parse
     * error.
     */
    const val API_NAME = "Search"

    /**
     * Pins the URL to the secure API URL so callers supply only the method name, request and
     * callbacks.
     */
    private fun callSecure(
        methodName: String,
        request: Any?,
        onSuccess: OnSuccessCallback<String>,
        onFailure: OnFailureCallback
    ) {
        return APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            API_NAME,
            methodName,
            request,
            onSuccess,
            onFailure
        )
    }

    @JvmStatic
    fun userSearchAutoCompleteBookBySearchService(
        keyword: String,
        mode: List<String>?,
        resultPerPage: Int,
        pageNo: Int,
        onFail: (Int, String, Throwable?) -> Unit,
        onSuccess: (UserSearchAutoCompleteBookBtSearchServiceData) -> Unit
    ) {

        val requestObj = UserSearchAutoCompleteBookBySearchServiceRequest(
            keyword,
            search_field_list = mode,
            result_per_page = resultPerPage,
            page_no = pageNo
        )

        callSecure(
            "userSearchAutoCompleteBookBySearchService",
            requestObj,
            OnSuccessCallback {
                try {
                    // The anonymous TypeToken subclass keeps the generic type argument at runtime
                    // so the JSON parses into ResponseBody of the data type.
                    val type =
                        object :
                            TypeToken<ResponseBody<UserSearchAutoCompleteBookBtSearchServiceData?>?>() {}.type
                    val response: ResponseBody<UserSearchAutoCompleteBookBtSearchServiceData?> =
                        JsonUtil.fromJson(it, type)
                    val body = response.data
                    val status: Status = response.status
                    // A successful status with null data still counts as failure, forwarding the
                    // server's code and description with no throwable.
                    if (status.success && body != null) {
                        onSuccess(body)
                    } else {
                        onFail(status.errorCode, status.description, null)
                    }
                } catch (ex: JsonSyntaxException) {
                    // Only JsonSyntaxException is caught here; the request is serialized back to
                    // JSON and passed with the API and method names to build the error status.
                    val exceptionStatus: Status = Status.getGsonExceptionStatus(
                        API_NAME,
                        "userSearchAutoCompleteBookBySearchService",
                        StringUtils.toJson(requestObj),
                        ex
                    )
                    onFail(exceptionStatus.errorCode, exceptionStatus.description, ex)
                }
            },
            OnFailureCallback { errorCode, description, ex -> onFail(errorCode, description, ex) }
        )
    }

}
