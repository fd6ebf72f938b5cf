/*
 * Builds and shows platform AlertDialogs styled from the selected app theme, with an optional
 * title, extra buttons or an embedded EditText. Each button callback is wrapped in a click
 * listener that ignores the dialog and the button index. The confirm helper is a thin wrapper over
 * showAlertDialog that always adds a cancel button and keeps the dialog cancelable.
 */
package com.belroto.meb.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.LinearLayout
import com.belroto.meb.R
import unnamed.AppConfig
import unnamed.UiScope
import unnamed.AppTheme
import unnamed.ManagerRegistry
import unnamed.StringUtils

fun showAlertDialog(
    context: Context,
    title: String? = null,
    message: String,
    cancelable: Boolean = true,
    negativeLabel: String? = null, onNegativeClicked: () -> Unit = {},
    neutralLabel: String? = null, onNeutralClicked: () -> Unit = {},
    positiveLabel: String = "Ok", onPositiveClicked: () -> Unit = {}
) {
    // The dialog style comes from the selected theme. Wrapping the caller's context in it applies
    // that style to every view the builder creates.
    val theme = ManagerRegistry.themeManager.getSelectedTheme().appTheme.dialogThemeResId
    val wrapper = ContextThemeWrapper(context, theme)
    val builder = AlertDialog.Builder(wrapper)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveLabel) { _, _ -> onPositiveClicked.invoke() }
    // A button whose label is null is not added, so its callback can never fire. Only the positive
    // button is always present.
    negativeLabel?.let {
        builder.setNegativeButton(it) { _, _ -> onNegativeClicked.invoke() }
    }
    neutralLabel?.let {
        builder.setNeutralButton(it) { _, _ -> onNeutralClicked.invoke() }
    }
    title?.let {
        builder.setTitle(it)
    }
    // the dialog is shown from a coroutine
    UiScope.launchCoroutine {
        // Only the "ONE" variant replaces the window background, and it does so on the shown
        // dialog's window. If that window is null, the call is skipped.
        if (AppConfig.variant == "ONE") {
            builder.show().let {
                it.window?.setBackgroundDrawableResource(R.color.app_color_base_window_bg)
            }
        } else {
            builder.show()
        }
    }
}

/**
 * Unlike showAlertDialog, this picks between two fixed styles by comparing the theme with
 * AppTheme.Dark, and it shows the dialog directly rather than through UiScope.
 */
fun showAlertDialogWithEditText(
        context: Context,
        title: String? = null,
        message: String,
        cancelable: Boolean = true,
        editText: EditText? = null,
        negativeLabel: String? = null, onNegativeClicked: () -> Unit = {},
        positiveLabel: String = "Ok", onPositiveClicked: () -> Unit = {}
) {
    val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
    )
    // The EditText gets match-parent params before it is set as the dialog's content view.
    editText?.layoutParams = params
    val theme = if (ManagerRegistry.themeManager.getSelectedTheme().appTheme == AppTheme.Dark) R.style.DialogFragmentTheme_Dark else R.style.DialogFragmentTheme
    val wrapper = ContextThemeWrapper(context, theme)
    val builder = AlertDialog.Builder(wrapper)
            .setMessage(message)
            .setPositiveButton(positiveLabel) { _, _ -> onPositiveClicked.invoke() }
    title?.let {
        builder.setTitle(title)
    }
    editText?.let {
        builder.setView(it)
    }
    negativeLabel?.let {
        builder.setNegativeButton(it) { _, _ -> onNegativeClicked.invoke() }
    }
    builder.setCancelable(cancelable)

    builder.show()
}

/**
 * The default labels are looked up as localized strings on each call that omits them.
 */
fun Context.showConfirmActionDialog(
    title: String? = null,
    message: String,
    cancelLabel: String = StringUtils.getLocalizedString(R.string.dialog_cancel),
    confirmLabel: String = StringUtils.getLocalizedString(R.string.dialog_ok),
    onConfirmed: () -> Unit
) {
    showAlertDialog(
        context = this,
        title = title,
        message = message,
        cancelable = true,
        negativeLabel = cancelLabel,
        positiveLabel = confirmLabel,
        onPositiveClicked = onConfirmed
    )
}
