/*
 * Parses the hash-password login reply and reports through two lambdas rather than a continuation.
 * On success it passes the token and the has_books_in_shelf flag.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginWithHashPassword
import unnamed.JsonUtil

class UserLoginStartWithHashPasswordSuccessCallback(
    val onSuccess: (String, Boolean) -> Unit,
    val onFail: (Int?, String, Throwable?) -> Unit
) : OnSuccessCallback<String> {

    override fun onSuccess(jsonResponse: String) {
        val response = JsonUtil.fromJson(
            jsonResponse,
            UserLoginWithHashPasswordResponseType().type
        ) as ResponseBody<UserLoginWithHashPassword.Data>

        val data = response.data
        val status = response.status

        // A status marked success but carrying null data still goes to onFail, with the status's
        // own error code, its description and a null throwable.
        if (status.success && data != null) {
            onSuccess.invoke(data.token, data.has_books_in_shelf)
        } else {
            onFail.invoke(status.errorCode, status.description, null)
        }
    }
}
