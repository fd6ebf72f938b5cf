package com.belroto.meb.setting

import com.belroto.meb.dataaccess.webservice.model.Result
import unnamed.EditProfileUseCase
import unnamed.EditProfileUseCase.EditProfileFailure
import unnamed.EditProfileUseCase.EditProfileSuccess
import unnamed.Gender
import unnamed.UserManager

/**
 * Sends the edited profile of the signed-in user; the password only confirms the change.
 */
suspend fun UserManager.updateProfile(
    password: String, displayName: String, email: String, firstName: String, lastName: String,
    birthDay: String?, gender: Gender, subscribed: Boolean, lineToken: String, facebookToken: String, category: String
): Result<EditProfileFailure, EditProfileSuccess> =
    EditProfileUseCase().execute(getToken(), birthDay, subscribed, password, firstName, lastName, displayName, email,
        gender, false, null, null, null)
