/*
 * Turns a callback-style web service failure into a coroutine result: the error code is mapped to
 * an edit-profile-picture failure, and the waiting continuation resumes with it.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture.UserEditProfilePicture
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserEditProfilePictureFailureCallback(val continuation: Continuation<Result<UserEditProfilePicture.Fail, Boolean>>) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        val fail = UserEditProfilePicture.handleOnFailed(errorCode)
        // The caller gets the failure as a value, not as a thrown exception.
        continuation.resume(fail.asFailure())
    }
}
