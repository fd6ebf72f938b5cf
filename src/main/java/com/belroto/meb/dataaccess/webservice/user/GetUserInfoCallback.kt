/*
 * Delivers a user-info reply to two plain function callbacks rather than a continuation. Transport
 * failures go directly to onFail, and decoded replies are checked before onSuccessFn is called.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.user.model.login.UserInfoData

class GetUserInfoCallback(private val onSuccessFn: (UserInfoData) -> Unit,
                          private val onFail: (Int?, String, Throwable?) -> Unit
) : BaseCallback<ResponseBody<UserInfoData>>() {
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        onFail(code, failureDescription, throwable)
    }

    override fun onSuccess(response: ResponseBody<UserInfoData>) {
        val status: Status = response.status
        val data = response.data
        // Both conditions are required: a reply with success true but no data, or with success
        // false, calls onFail using the status errorCode and description, and passes a null
        // throwable.
        when (status.success && data != null) {
            true -> onSuccessFn(data!!)
            false -> onFail(status.errorCode, status.description, null)
        }
    }
}
