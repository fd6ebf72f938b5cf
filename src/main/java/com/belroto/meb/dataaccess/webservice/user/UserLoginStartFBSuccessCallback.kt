/*
 * Converts the Facebook login server reply into a Result and resumes the waiting coroutine. The
 * JSON is parsed with the type from UserLoginStartFBResponseType. A successful status with data
 * becomes a success, and one without data becomes NetworkFail. A failed status is classified by
 * comparing its description text, not its error code, against the errorMessages strings held in
 * UserLogInStartFB.handleErrorMessages.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLogInStartFB
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class UserLoginStartFBSuccessCallback(val cont: Continuation<Result<UserLogInStartFB.Fail, UserLogInStartFB.Data>>) : OnSuccessCallback<String> {
    override fun onSuccess(jsonResponse: String) {
        val responseBody = JsonUtil.fromJson(
            jsonResponse,
            UserLoginStartFBResponseType().type
        ) as ResponseBody<UserLogInStartFB.Data>

        val status = responseBody.status

        val result = if (status.success) {
            responseBody.data?.asSuccess() // success with data
                ?: UserLogInStartFB.Fail.NetworkFail.asFailure() // success without data
        } else {
            // The when tests string equality, so the description must match an errorMessages value
            // exactly, including case and whitespace, and the first equal branch wins. For
            // example, a failed reply whose description equals InvalidDeviceID.errorMessages
            // resolves to Fail.InvalidDeviceID, while any other wording falls through to Unknown.
            val error = when (status.description) {
                UserLogInStartFB.handleErrorMessages.AppIdDontMatchAppId.errorMessages -> UserLogInStartFB.Fail.AppIdDontMatchAppId
                UserLogInStartFB.handleErrorMessages.InvalidFacebookToken.errorMessages -> UserLogInStartFB.Fail.InvalidFacebookToken
                UserLogInStartFB.handleErrorMessages.NotFoundUser.errorMessages -> UserLogInStartFB.Fail.NotFoundUser
                // This is the only case that keeps part of the payload: the email from data, which
                // is null when the failed reply carries no data.
                UserLogInStartFB.handleErrorMessages.NotFoundUserAndDuplicatedEmail.errorMessages -> UserLogInStartFB.Fail.NotFoundUserAndDuplicatedEmail(
                    responseBody.data?.email
                )
                UserLogInStartFB.handleErrorMessages.CannotAccessDataEmail.errorMessages -> UserLogInStartFB.Fail.CannotAccessDataEmail
                UserLogInStartFB.handleErrorMessages.DataError.errorMessages -> UserLogInStartFB.Fail.DataError
                UserLogInStartFB.handleErrorMessages.InvalidDeviceID.errorMessages -> UserLogInStartFB.Fail.InvalidDeviceID
                UserLogInStartFB.handleErrorMessages.InvalidAppID.errorMessages -> UserLogInStartFB.Fail.InvalidAppID
                UserLogInStartFB.handleErrorMessages.InvalidAppPlatform.errorMessages -> UserLogInStartFB.Fail.InvalidAppPlatform
                UserLogInStartFB.handleErrorMessages.InvalidAppVer.errorMessages -> UserLogInStartFB.Fail.InvalidAppVer
                UserLogInStartFB.handleErrorMessages.InvalidDeviceToken.errorMessages -> UserLogInStartFB.Fail.InvalidDeviceToken
                UserLogInStartFB.handleErrorMessages.NotFoundAppIdFromFacebookToken.errorMessages -> UserLogInStartFB.Fail.NotFoundAppIdFromFacebookToken
                UserLogInStartFB.handleErrorMessages.FBCannotGetFacebookTokenForBusiness.errorMessages -> UserLogInStartFB.Fail.FBCannotGetFacebookTokenForBusiness
                UserLogInStartFB.handleErrorMessages.FBUserDisabled.errorMessages -> UserLogInStartFB.Fail.FBUserDisabled
                UserLogInStartFB.handleErrorMessages.FBUserDeleted.errorMessages -> UserLogInStartFB.Fail.FBUserDeleted
                UserLogInStartFB.handleErrorMessages.TokenIsValid.errorMessages -> UserLogInStartFB.Fail.TokenIsValid
                UserLogInStartFB.handleErrorMessages.ErrorCreateToken.errorMessages -> UserLogInStartFB.Fail.ErrorCreateToken
                UserLogInStartFB.handleErrorMessages.ErrorDeviceLimit.errorMessages -> UserLogInStartFB.Fail.ErrorDeviceLimit
                else -> UserLogInStartFB.Fail.Unknown
            }
            error.asFailure()
        }

        // Both branches of the if produce a value, so each parsed reply leads to exactly one
        // resume.
        cont.resume(result)
    }
}
