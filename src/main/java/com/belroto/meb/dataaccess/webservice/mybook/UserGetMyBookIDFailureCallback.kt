/*
 * Maps a web-service failure onto the book-ID failure kinds by its description text and passes the
 * resulting failed Result to the supplied callback.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID

class UserGetMyBookIDFailureCallback(
    private val callback: (Result<UserGetMyBookID.Fail, UserGetMyBookID.Data>) -> Unit
) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        // Matching is on exact strings. Both token messages become InvalidInputToken, and any
        // other description becomes InternetFail.
        val result = when (failureDescription) {
            "MyBooks_userGetMyBookID_NotFoundBook" -> UserGetMyBookID.Fail.NotFoundBook
            "MyBooks_userGetMyBookID_InvalidToken", "MyBooks_userGetMyBookID_InvalidInputToken" -> UserGetMyBookID.Fail.InvalidInputToken
            else -> UserGetMyBookID.Fail.InternetFail
        }
        callback.invoke(result.asFailure())
    }
}
