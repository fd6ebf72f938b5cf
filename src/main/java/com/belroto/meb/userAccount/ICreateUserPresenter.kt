/*
 * Defines what the create-user screen calls on its presenter: lifecycle hooks and the register
 * click. The click passes in the five text fields so validation can focus one of them; toolbar and
 * profile actions come from the parent interfaces.
 */
package com.belroto.meb.userAccount

import android.view.View
import android.widget.EditText
import com.belroto.meb.setting.IOptionalUserProfile
import unnamed.ToolbarListener

interface ICreateUserPresenter : ToolbarListener, IOptionalUserProfile {

    fun onStart()

    fun onViewCreated(rootView: View)

    fun onDestroyView()

    fun onClickRegister(
        usernameEditText: EditText,
        passwordEditText: EditText,
        confirmPasswordEditText: EditText,
        displayNameEditText: EditText,
        emailEditText: EditText
    )
}
