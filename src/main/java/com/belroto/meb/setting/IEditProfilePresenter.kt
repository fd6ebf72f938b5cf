/*
 * Contract between the edit-profile screen and its presenter: confirm click, submission, and view
 * attach and detach, extending IOptionalUserProfile.
 */
package com.belroto.meb.setting

import android.widget.EditText
import unnamed.EditProfileView

interface IEditProfilePresenter : IOptionalUserProfile {

    fun onClickConfirm(emailEditText: EditText, displayNameEditText: EditText)

    fun editProfile()

    fun attachView(view: EditProfileView)

    fun detachView()

}
