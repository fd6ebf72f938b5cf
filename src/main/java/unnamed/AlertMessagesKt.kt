/*
 * Context extension that shows an alert with an empty title and the given message.
 */
@file:JvmName("AlertMessagesKt")

package unnamed

import android.content.Context

fun Context.showAlertMessage(message: String) = AlertDialogHelper.showAlertDialog("", message, this)
