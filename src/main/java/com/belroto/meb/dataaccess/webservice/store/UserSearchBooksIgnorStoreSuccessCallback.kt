/*
 * Converts the string reply of a store search request into a Result for the waiting continuation.
 * Unlike the grouped-books and series callbacks, a failed status keeps the server's error code and
 * description in ApiError. Parse failures carry the API name and the method given at construction.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.gson.JsonParseException
import org.json.JSONException
import unnamed.IgnoreStoreFailure
import unnamed.JsonUtil

internal class UserSearchBooksIgnorStoreSuccessCallback(
        private val continuation: Continuation<Result<IgnoreStoreFailure.Failure, UserSearchBooksIgnorAPIData.Data>>,
        private val method: String) : OnSuccessCallback<String> {

    override fun onSuccess(result: String) {
        // The try covers parsing and the mapping below, so a parse error skips the normal resume
        // and each path resumes the continuation only once.
        try {
            val body: ResponseBody<UserSearchBooksIgnorAPIData.Data> =
                    JsonUtil.fromJson(result, UserSearchBooksIgnorStoreTypeToken().type)
            val receiveData = when (body.status.success) {
                true -> body.data?.asSuccess()
                        ?: IgnoreStoreFailure.Failure.Empty.asFailure()
                false -> IgnoreStoreFailure.Failure
                        .ApiError(body.status.errorCode, body.status.description).asFailure()
            }
            continuation.resume(receiveData)
        } catch (e: JSONException) {
            // JSONException and Gson's JsonParseException are handled alike and give the same
            // ParseError.
            continuation.resume(IgnoreStoreFailure.Failure.ParseError(StoreAPI.API_NAME, method).asFailure())
        } catch (e: JsonParseException) {
            continuation.resume(IgnoreStoreFailure.Failure.ParseError(StoreAPI.API_NAME, method).asFailure())
        }
    }
}
