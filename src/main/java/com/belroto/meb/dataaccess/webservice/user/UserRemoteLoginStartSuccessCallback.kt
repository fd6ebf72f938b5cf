/*
 * Parses the login-start JSON reply with UserRemoteLoginStartTypeToken and reports to one of two
 * lambdas: the token and has_books_in_shelf flag on success, or the status code and description on
 * failure.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStart
import unnamed.JsonUtil

internal class UserRemoteLoginStartSuccessCallback(private val successCallback: (String, Boolean) -> Unit,
                                                      private val failCallback: (Int?, String, Throwable?) -> Unit)
    : OnSuccessCallback<String> {
    override fun onSuccess(jsonResponse: String) {
        val responseBody = JsonUtil.fromJson<ResponseBody<UserRemoteLoginStart.Data>>(jsonResponse, UserRemoteLoginStartTypeToken().type)
        val data = responseBody.data
        val status = responseBody.status
        // Both checks are needed. A success status without data goes to failCallback with a null
        // throwable.
        if (status.success && data != null) {
            successCallback(data.token, data.has_books_in_shelf)
        } else {
            failCallback(status.errorCode, status.description, null)
        }
    }
}
