/*
 * Presenter contract confirming a forgotten-credentials request from an email field.
 */
package com.belroto.meb.login

import android.widget.EditText

interface IRequestForgetUsernameAndPasswordPresenter {

    fun onClickConfirm(tvEmail: EditText)
}
