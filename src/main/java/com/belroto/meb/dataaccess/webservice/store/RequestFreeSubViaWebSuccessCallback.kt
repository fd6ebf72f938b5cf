/*
 * Parses a JSON response to a free-subscription request and calls onSuccess with no data when its
 * status reports success, otherwise onFail with a message.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.google.gson.JsonParseException
import com.belroto.meb.asynctask.webservice.ResponseBody
import unnamed.JsonUtil

internal class RequestFreeSubViaWebSuccessCallback<T>(private val onSuccess: () -> T,
                                                      private val onFail: (String) -> T) : OnSuccessCallback<String> {

    override fun onSuccess(responseString: String) {
        val response = try {
            JsonUtil.fromJson<ResponseBody<*>>(responseString, FreeSubViaWebResponseType().type)
        } catch (e: JsonParseException) {
            // Malformed JSON reports the exception text, and the return skips the status check.
            onFail(e.toString())
            return
        }
        if (response.status.success) {
            onSuccess()
        }
        else {
            onFail(response.status.message)
        }
    }
}
