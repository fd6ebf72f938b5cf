/*
 * Completes a profile-picture edit for the suspended caller whenever the success callback fires.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture.UserEditProfilePicture
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserEditProfilePictureSuccessCallback(private val cont: Continuation<Result<UserEditProfilePicture.Fail, Boolean>>) : OnSuccessCallback<String> {
    override fun onSuccess(response: String) {
        // The response text is neither parsed nor checked; every call resumes with Success(true).
        cont.resume(asSuccess(true))
    }
}
