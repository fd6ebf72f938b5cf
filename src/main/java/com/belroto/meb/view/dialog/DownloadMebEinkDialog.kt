/*
 * Shows a one-off AlertDialog with an inflated custom title and a localized message. The
 * "Download" button opens the store page through BookDetailNavigator, and the other button only
 * dismisses the dialog.
 */
package com.belroto.meb.view.dialog

import android.app.Activity
import android.app.AlertDialog
import com.belroto.meb.R
import unnamed.BookDetailNavigator
import unnamed.StringResources

fun Activity.showDownloadMebEinkDialog() {
    AlertDialog.Builder(this).apply {
        setPositiveButton("No, Thanks", null)

        setNegativeButton("Download") { _, _ ->
            BookDetailNavigator.navigateToEinkPlayStore(this@showDownloadMebEinkDialog)
        }

        setCustomTitle(layoutInflater.inflate(R.layout.title_custom_eink, null))
        setMessage(StringResources.getString(R.string.dialog_downloadmebeink_text))
    }.show()
}
