/*
 * Turns the grouped-books reply string into a Result and resumes the coroutine waiting on the
 * continuation with it. The string is parsed into a ResponseBody through a type token, and the
 * status flag then chooses between the data, BooksEmpty and InternetFail.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.google.gson.JsonParseException
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil
import unnamed.ManagerRegistry

internal class UserGetGroupedBooksSuccessCallback(private val continuation: Continuation<Result<UserGetGroupedBooks.Fail, UserGetGroupedBooks.Data>>) :
        OnSuccessCallback<String> {

    override fun onSuccess(result: String) {
        // A reply that does not parse resumes the continuation with InternetFail.
        val body: ResponseBody<UserGetGroupedBooks.Data> = try {
                JsonUtil.fromJson(result, UserGetGroupedBooksTypeToken().type)
        } catch (e: JsonParseException) {
            continuation.resume(UserGetGroupedBooks.Fail.InternetFail.asFailure())
            // Returning here keeps the continuation from being resumed a second time further down.
            return
        }
        val receivedData = when {
            body.status.success -> {
                // Runs only on a success status and before the empty-data check, so the server
                // time is still passed on even when the result is BooksEmpty; it is null if data
                // or server_datetime is missing.
                ManagerRegistry.userManager.updateTimeStampAndDifference(
                        body.data?.server_datetime?.toByteArray()
                )
                body.data?.asSuccess() ?: UserGetGroupedBooks.Fail.BooksEmpty.asFailure()
            }
            else -> UserGetGroupedBooks.Fail.InternetFail.asFailure()
        }
        continuation.resume(receivedData)
    }
}
