/*
 * Shows a non-cancelable connection-lost dialog whose only button logs the user out and then
 * notifies a listener. The lambda overload adapts a function into that listener. The Activity and
 * Fragment forms pick a host context and route to the login screen. The JvmName annotation gives
 * Java callers a class named InvalidTokenDialog.
 */
@file:JvmName("InvalidTokenDialog")

package com.belroto.meb.view.dialog

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.belroto.meb.AskbookandroidActivity
import unnamed.ActivityTracker
import unnamed.BookDetailNavigator
import unnamed.LogoutListener
import unnamed.ManagerRegistry

fun showInvalidTokenDialog(context: Context, loginStateListener: LogoutListener) {
    val titleMessage = "Connection Error"
    val errMessage = "User's connection lost,please login again.\n\n" +
            " การเชื่อมต่อขัดข้อง กรุณา login ใหม่อีกครั้ง"

    showAlertDialog(
        context = context,
        title = titleMessage,
        message = errMessage,
        cancelable = false,
        positiveLabel = "Login",
        onPositiveClicked = {
            ManagerRegistry.userManager.logout()
            loginStateListener.onLogoutSuccess(false)
        }
    )
}

fun showInvalidTokenDialog(context: Context, onLogoutSuccess: (Boolean) -> Unit) {
    showInvalidTokenDialog(context, object : LogoutListener {
        override fun onLogoutSuccess(isGoToLibrary: Boolean) {
            onLogoutSuccess.invoke(isGoToLibrary)
        }
    })
}

fun Fragment.showInvalidTokenDialog() = activity?.showInvalidTokenDialog()

fun Activity.showInvalidTokenDialog() {
    val currentActivity = ActivityTracker.currentActivity
    // Uses the tracked current activity as the host, but falls back to this activity when none is
    // tracked or the tracked one is an AskbookandroidActivity.
    val context = if (currentActivity == null || currentActivity is AskbookandroidActivity) this else currentActivity

    // A destroyed host cannot show a dialog, so the call returns without doing anything.
    if (context.isDestroyed) {
        return
    }

    // Login navigation always starts from this activity, even when the dialog was shown on the
    // tracked one.
    showInvalidTokenDialog(context) { isGoToLibrary ->
        BookDetailNavigator.navigateToLogin(this, isGoToLibrary)
    }
}
