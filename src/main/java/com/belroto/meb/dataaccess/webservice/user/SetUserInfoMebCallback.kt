/*
 * Links a user-info update call to a suspended coroutine. onSuccess reads the returned status, and
 * onFailure reads the transport error code; each resumes the continuation with a SetUserInfoMeb
 * result. Both the server-side and the transport paths fall back to Fail.Unknown, which keeps a
 * numeric code and a description.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.SetUserInfoMeb
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetUserInfoMebCallback(
        private val cont: Continuation<Result<SetUserInfoMeb.Fail, SetUserInfoMeb.Success>>,
        private val method: String) : BaseCallback<StatusOnlyResponse>() {

    override fun onSuccess(response: StatusOnlyResponse) {
        val result = response.status
        // A success flag that is not true resumes with Unknown, built from the server's own
        // errorCode and description.
        when (result.success) {
            true -> cont.resume(asSuccess(SetUserInfoMeb.Success))
            else -> cont.resume(asFailure(
                    SetUserInfoMeb.Fail.Unknown(result.errorCode,result.description))
            )
        }
    }

    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        // Timeout and JSON syntax errors get dedicated cases. Any other code is kept in Unknown
        // next to its description, in the same shape as a server-reported failure.
        cont.resume(asFailure(when (code) {
            Status.ERROR_CODE_JSON_SYNTAX_EXCEPTION -> SetUserInfoMeb.Fail.GsonError("Users", method)
            Status.ERROR_CODE_CONNECTION_TIMEOUT -> SetUserInfoMeb.Fail.ConnectionTimeOut
            else -> SetUserInfoMeb.Fail.Unknown(code, failureDescription)
        }))
    }

}
