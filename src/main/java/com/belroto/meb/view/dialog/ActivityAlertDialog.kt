package com.belroto.meb.view.dialog

import android.app.Activity

/**
 * A two-button alert: the left button only closes it, the right one runs otherListener.
 */
fun Activity.showAlertDialog(
    title: String?,
    message: String,
    textLeftButton: String?,
    textRightButton: String,
    otherListener: () -> Unit
) = showAlertDialog(this, title, message, negativeLabel = textLeftButton,
    positiveLabel = textRightButton, onPositiveClicked = otherListener)
