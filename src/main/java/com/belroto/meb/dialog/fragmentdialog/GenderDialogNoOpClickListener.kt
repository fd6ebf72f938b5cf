/*
 * Dialog click listener whose onClick does nothing, whatever button was pressed.
 */
package com.belroto.meb.dialog.fragmentdialog

import android.content.DialogInterface

object GenderDialogNoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}
