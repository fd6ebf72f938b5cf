/*
 * Batches several API requests into one wrapper call and returns the per-request outputs through
 * callbacks. callMultipleRequest packs the inputs with the chosen mode and compression level and
 * picks the plain or secure endpoint. It then sends the batch through APIConnector. The reply
 * string is parsed in a coroutine, and onSuccess or onFail then runs on the main dispatcher.
 * getAPIName reports the same API_NAME that the call uses.
 */
package com.belroto.meb.dataaccess.webservice.wrapper

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.MebJsonResponse
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestInput
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestOutput
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestRequest
import com.belroto.meb.dataaccess.webservice.wrapper.model.mapToCallMultipleRequestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SecureApiClient

object WrapperAPI : SecureApiClient() {

    override fun getAPIName(): String {
        return API_NAME
    }

    const val API_NAME = "Wrapper"

    /**
     * Default for timeOut when the caller passes none; it is handed to callAPI unchanged.
     */
    const val TIMEOUT_DEFAULT_MULTIPLE_REQUEST = 60000

    /** Sends several API requests in one wrapper call. */
    fun callMultipleRequest(
            mode: RequestMode,
            compressLevel: CompressLevel,
            requestList: List<CallMultipleRequestInput>,
            secure: Boolean = false,
            timeOut: Int = TIMEOUT_DEFAULT_MULTIPLE_REQUEST,
            onFail: (Int?, String, Throwable?) -> Unit,
            onSuccess: (List<CallMultipleRequestOutput>) -> Unit
    ) {
        // request_count is taken from the list size, so three inputs give request_count 3.
        val request = CallMultipleRequestRequest(
                request_mode = mode.data,
                output_compress_level = compressLevel.data,
                request_count = requestList.size,
                request_list = requestList)

        // With secure left at its default of false, the plain MEB_API_URL is used.
        val apiURL = if (secure) APIConnector.MEB_SECURE_API_URL else APIConnector.MEB_API_URL

        // The fifth argument is true for NORMAL or HIGH and false only for NONE. onFail is also
        // handed straight to callAPI for failures reported there.
        APIConnector.callAPI(
                apiURL                                  ,
                API_NAME                              ,
                "callMultipleRequest"              ,
                request                              ,
                compressLevel != CompressLevel.NONE,
                false                                ,
                timeOut                               ,
                onFail       ,
                { jsonAsString ->
                    GlobalScope.launch {
                        // Parsing runs inside GlobalScope.launch, so the work is not tied to any
                        // caller lifecycle.
                        val json = MebJsonResponse(jsonAsString)
                        // The mapped response may be null, which the check below treats as a
                        // failure.
                        val response = json.mapToCallMultipleRequestResponse()
                        // Both callbacks are switched onto the main dispatcher before they run.
                        withContext(Dispatchers.Main) {
                            // Success needs three things: the success flag, a non-null response
                            // and a non-null request_list.
                            if (json.success &&
                                    response != null &&
                                    response.request_list != null
                            ) {
                                onSuccess(response.request_list)
                            } else {
                                // If any of those three is missing, the server's error code and
                                // description are passed with a null throwable.
                                onFail(json.errorCode, json.description, null)
                            }
                        }
                    }
                }
        )
    }
}
