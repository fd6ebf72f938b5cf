/*
 * Dialog button handler that, when online, asks the user manager to log out and then opens the
 * login activity in a fresh task; when offline it only shows an alert. Both lateinit fields must
 * be set before onClick runs, or reading them throws.
 */
package com.belroto.meb.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.belroto.meb.AskbookandroidActivity
import unnamed.AlertHost
import unnamed.AppConfig
import unnamed.ConnectivityUtils
import unnamed.ManagerRegistry

/**
 * Logs out (requestLogout) and shows the login page.
 */
class NavigateToLoginPageClickListener : DialogInterface.OnClickListener {
    lateinit var alertHandler: AlertHost
    lateinit var activity: Activity

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Offline is handled before requestLogout, which is never called without a connection.
        if (!ConnectivityUtils.isConnected()) {
            // The "NIP" region gets a two-line offline message instead of the single English one.
            if ("NIP" == AppConfig.region) {
                alertHandler.showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49")
            } else {
                alertHandler.showAlertMessage("No internet connection detected. Cannot connect to server.")
            }
            return
        }
        // The first lambda runs after a successful logout; on failure the error text is shown and
        // the current screen stays.
        ManagerRegistry.getUserManager().requestLogout({
            val iLoginAct = Intent(activity, AskbookandroidActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the existing activities of the task, so Back cannot
            // return to them.
            iLoginAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(iLoginAct)
        }) { error: String -> alertHandler.showAlertMessage(error) }
    }
}
