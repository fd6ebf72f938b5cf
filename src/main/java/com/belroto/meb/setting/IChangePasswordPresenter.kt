/*
 * Declares the click handler for confirming a password change from the old, new and confirmation
 * fields.
 */
package com.belroto.meb.setting

import android.widget.EditText

interface IChangePasswordPresenter {

    fun onClickConfirmChangePassword(
            oldPasswordEditText: EditText,
            newPasswordEditText: EditText,
            confirmPasswordEditText: EditText

    )
}
