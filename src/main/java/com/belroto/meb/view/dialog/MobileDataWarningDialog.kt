/*
 * Shows a centered dialog warning that Wi-Fi is off, and hands the user's choice to the caller
 * before closing the dialog.
 */
package com.belroto.meb.view.dialog

import android.view.Gravity

import com.belroto.meb.R
import com.belroto.meb.view.dialog.model.UserConfirmation

import androidx.fragment.app.FragmentManager
import unnamed.TitleDialogFragment

fun showMobileDataWarningDialog(
    fragmentManager: FragmentManager,
    onUserConfirmed: (UserConfirmation) -> Unit
) {
    // This is declared before the presenter so its lambda can capture it. It is assigned only
    // after build(), so the dismiss call in the lambda does nothing until then.
    var warningDialog: TitleDialogFragment? = null
    val presenter = MobileNetworkWarningPresenter {
        onUserConfirmed(it)
        warningDialog?.dismiss()
    }
    val builder = TitleDialogFragment.Builder()
    builder.setData(layoutId = R.layout.dialog_warning_data_usage, target = presenter)
    builder.setGravity(Gravity.CENTER)
    builder.setTitle("คุณไม่ได้เชื่อมต่อ Wi-Fi")
    warningDialog = builder.build()
    warningDialog.show(fragmentManager, "")
}
