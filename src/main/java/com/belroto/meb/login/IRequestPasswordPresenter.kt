/*
 * Presenter contract confirming a password request by typed password, Facebook or Line.
 */
package com.belroto.meb.login

import android.widget.EditText

interface IRequestPasswordPresenter {

    fun onClickConfirmWithMeb(tvPassword: EditText)

    fun onClickConfirmWithFacbook()

    fun onClickConfirmWithLine()
}
