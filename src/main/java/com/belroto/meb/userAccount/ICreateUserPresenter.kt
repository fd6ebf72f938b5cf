package com.belroto.meb.userAccount

import android.widget.EditText
import com.belroto.meb.setting.IOptionalUserProfile
import unnamed.ToolbarListener

interface ICreateUserPresenter : ToolbarListener, IOptionalUserProfile {

    fun onClickRegister(
        usernameEditText: EditText,
        passwordEditText: EditText,
        confirmPasswordEditText: EditText,
        displayNameEditText: EditText,
        emailEditText: EditText
    )
}
