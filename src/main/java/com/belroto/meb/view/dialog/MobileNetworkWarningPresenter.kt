/*
 * Turns the dialog's download click into a confirmation choice for the caller.
 */
package com.belroto.meb.view.dialog

import androidx.databinding.ObservableBoolean

import com.belroto.meb.view.dialog.model.Accept
import com.belroto.meb.view.dialog.model.AcceptThisTime
import com.belroto.meb.view.dialog.model.UserConfirmation

class MobileNetworkWarningPresenter(val onUserConfirmed: (UserConfirmation) -> Unit) {

    val checkBox = ObservableBoolean(false)

    fun onClickDownload() {
        // A ticked checkbox sends Accept. An unticked one sends AcceptThisTime.
        onUserConfirmed(if (checkBox.get()) Accept else AcceptThisTime)
    }
}
