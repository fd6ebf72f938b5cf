/*
 * Maps the string reply of the series page request onto a Result and resumes the continuation with
 * it once per call. The reply is parsed into a ResponseBody by way of a type token. A success
 * status with data yields that data, a success status without data gives EmptyItemFail, and any
 * other status gives InternetFail.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.google.gson.JsonParseException
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

internal class UserGetSeriesPage2SuccessCallback(private val continuation: Continuation<Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>>) :
        OnSuccessCallback<String> {

    override fun onSuccess(result: String) {
        // Bad JSON resumes the continuation with InternetFail.
        val body: ResponseBody<UserGetSeriesPage2.Data> = try {
                JsonUtil.fromJson(result, UserGetSeriesPage2TypeToken().type)
        } catch (e: JsonParseException) {
            continuation.resume(UserGetSeriesPage2.Fail.InternetFail.asFailure())
            // The return stops the code below from resuming the same continuation again.
            return
        }
        val receivedData = when {
            body.status.success -> body.data?.asSuccess() ?: UserGetSeriesPage2.Fail.EmptyItemFail
                    .asFailure()
            else -> UserGetSeriesPage2.Fail.InternetFail.asFailure()
        }
        continuation.resume(receivedData)
    }
}
