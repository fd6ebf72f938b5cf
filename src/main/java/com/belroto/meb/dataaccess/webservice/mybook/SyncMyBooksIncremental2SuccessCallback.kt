/*
 * Parses the reply of an incremental book sync and resumes the waiting coroutine with a result
 * built from it. A successful status with data gives Success. A successful status without data
 * gives SuccessWithNoData with the status description. An unsuccessful status keeps its error code
 * and description in Unknown.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2
import com.google.gson.JsonSyntaxException
import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil
import com.google.gson.reflect.TypeToken

class SyncMyBooksIncremental2SuccessCallback(
    private val cont: Continuation<Result<SyncMyBooksIncremental2.Failure, SyncMyBooksIncremental2.Data>>,
    private val method: String,
) : OnSuccessCallback<String> {
    override fun onSuccess(it: String) {
        val result = try {
            val responseType = object : TypeToken<ResponseBody<SyncMyBooksIncremental2.Data>>() {}.type
            val body = JsonUtil.fromJson(it, responseType) as ResponseBody<SyncMyBooksIncremental2.Data>

            val status = body.status
            if (status.success) {
                body.data?.asSuccess() ?: SyncMyBooksIncremental2.Failure.SuccessWithNoData(status.description).asFailure()
            } else {
                SyncMyBooksIncremental2.Failure.Unknown(status.errorCode, status.description).asFailure()
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is caught and reported as GsonError, tagged with the service name and
            // the method. This way the coroutine is still resumed instead of left waiting.
            // Exception types other than JsonSyntaxException are not caught here.
            SyncMyBooksIncremental2.Failure.GsonError("MyBook", method).asFailure()
        }
        cont.resume(result)
    }
}
