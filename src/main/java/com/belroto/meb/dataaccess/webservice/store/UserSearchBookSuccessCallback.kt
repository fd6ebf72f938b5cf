/*
 * Parses a raw search reply and reports the outcome through one of two lambdas instead of a
 * continuation. On a successful status with data, the books are converted with toBusinessModels
 * and sent together with the count as a pair. If the data is null, or the status is unsuccessful,
 * onFail receives a message; for an unsuccessful status, that message is the status message.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.search.response.toBusinessModels
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookData
import com.google.gson.JsonSyntaxException
import unnamed.Book
import unnamed.JsonUtil

class UserSearchBookSuccessCallback(
        private val onSuccess: (Pair<List<Book>, Int>) -> Unit,
        private val onFail: (String) -> Unit
) : OnSuccessCallback<String> {
    override fun onSuccess(rawJson: String) {
        try {
            val body: ResponseBody<UserSearchBookData> =
                    JsonUtil.fromJson(rawJson, UserSearchBookTypeToken().type)
            if (body.status.success) {
                val receivedData = body.data
                if (receivedData != null) {
                    onSuccess.invoke(receivedData.books.toBusinessModels() to receivedData.count)
                } else {
                    onFail("data is null")
                }
            } else onFail(body.status.message)
        } catch (e: JsonSyntaxException) {
            // Only Gson's JsonSyntaxException is caught here, and it becomes the fixed message
            // "parse error".
            onFail("parse error")
        }
    }
}
