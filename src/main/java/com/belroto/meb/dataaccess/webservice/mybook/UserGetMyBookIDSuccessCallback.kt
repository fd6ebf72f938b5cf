/*
 * Turns a raw JSON reply into a Result and passes it to a plain function callback rather than a
 * coroutine. onSuccess parses the body, then maps the status flag to either the data or a failure
 * case. On malformed JSON it hands the tag, method name, request serialized as JSON and the
 * exception to Status.getGsonExceptionStatus, then answers with InternetFail.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.StringUtils

class UserGetMyBookIDSuccessCallback(
    private val callback: (Result<UserGetMyBookID.Fail, UserGetMyBookID.Data>) -> Unit,
    private val method: String,
    private val request: UserGetMyBookID.Request) : OnSuccessCallback<String> {

    override fun onSuccess(jsonResponse: String) {
        val result: Result<UserGetMyBookID.Fail, UserGetMyBookID.Data> = try {
            val response = (JsonUtil.fromJson<Any>(jsonResponse, UserGetMyBookIDResponseType().type) as ResponseBody<UserGetMyBookID.Data>)
            response.status.run {
                // A successful status whose data is null still ends as a failure, NotFoundBook, so
                // the callback never sees a success without data.
                if (success) response.data?.asSuccess() ?: UserGetMyBookID.Fail.NotFoundBook.asFailure()
                else UserGetMyBookID.Fail.InternetFail.asFailure()
            }
        } catch (e: JsonSyntaxException) {
            Status.getGsonExceptionStatus("MyBook", method, StringUtils.toJson(request), e)
            UserGetMyBookID.Fail.InternetFail.asFailure()
        }

        callback.invoke(result)
    }
}
