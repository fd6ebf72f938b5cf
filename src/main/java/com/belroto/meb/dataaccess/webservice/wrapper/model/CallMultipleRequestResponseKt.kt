/*
 * Converts a MebJsonResponse's received JSON object into a CallMultipleRequestResponse.
 */
package com.belroto.meb.dataaccess.webservice.wrapper.model

import com.belroto.meb.asynctask.webservice.MebJsonResponse
import com.belroto.meb.asynctask.webservice.Status

import unnamed.JsonUtil
import com.google.gson.reflect.TypeToken

/**
 * Returns null only when jsonObjRecv is null; any other object yields a response, even one with
 * none of the fields present.
 */
fun MebJsonResponse.mapToCallMultipleRequestResponse(): CallMultipleRequestResponse? {
    val list = mutableListOf<CallMultipleRequestOutput>()

    jsonObjRecv?.let { jsonObjRecv ->
        jsonObjRecv.optJSONArray("request_list")?.let { requestList ->
            for (i in 0 until requestList.length()) {
                val item = requestList.getJSONObject(i) ?: continue
                val output = CallMultipleRequestOutput(
                        item.optString("request_name", null),
                        item.optJSONObject("request_output_data")
                )
                list.add(output)
            }
        }

        // An absent status stays null; otherwise its JSON text is parsed into Status through
        // JsonUtil.
        val status = jsonObjRecv.optJSONObject("status")?.let { JsonUtil.fromJson<Status>(it.toString(), object : TypeToken<Status>() {}.type) }
        // optInt gives 0 when request_count is missing.
        val count = jsonObjRecv.optInt("request_count")

        // An empty or missing request_list becomes null, not an empty list.
        return CallMultipleRequestResponse(status, count, if (list.isEmpty()) null else list)
    }
    return null
}
