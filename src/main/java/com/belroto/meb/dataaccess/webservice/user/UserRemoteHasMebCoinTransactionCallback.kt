/*
 * Bridges a callback-style web call into a coroutine. The caller suspends on cont, and exactly one
 * of the two overrides resumes it, either with the has_transaction value or with a Fail built by
 * UserRemoteHasMebCoin.handleOnFailed.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.RemoteHasMebCoinData
import com.belroto.meb.dataaccess.webservice.user.model.UserRemoteHasMebCoin
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserRemoteHasMebCoinTransactionCallback(private val cont: Continuation<Result<UserRemoteHasMebCoin.Fail, Int>>)
    : BaseCallback<ResponseBody<RemoteHasMebCoinData>>() {
    override fun onSuccess(response: ResponseBody<RemoteHasMebCoinData>) {
        val status = response.status
        if (status.success) {
            val data = response.data
            // A success status is not enough: data and has_transaction must both be present. This
            // null check also smart-casts them for the resume below.
            if (data?.has_transaction != null) {
                cont.resume(asSuccess(data.has_transaction))
            } else {
                // Missing data under a success status still fails, using the status error code.
                cont.resume(asFailure(UserRemoteHasMebCoin.handleOnFailed(status.errorCode)))
            }
        } else {
            cont.resume(asFailure(UserRemoteHasMebCoin.handleOnFailed(status.errorCode)))
        }
    }

    override fun onFailure(failureCode: Int, failureDescription: String, throwable: Throwable?) {
        cont.resume(asFailure(UserRemoteHasMebCoin.handleOnFailed(failureCode)))
    }
}
