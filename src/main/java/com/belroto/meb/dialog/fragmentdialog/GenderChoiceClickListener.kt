package com.belroto.meb.dialog.fragmentdialog

import android.content.DialogInterface

import unnamed.Gender
import unnamed.GenderResultListener

/**
 * Listens for clicks on the gender choices of the dialog and dispatches them via the given listener
 */
class GenderChoiceClickListener : DialogInterface.OnClickListener {
    /**
     * Must be assigned before the dialog can be clicked, or lateinit throws.
     */
    lateinit var genderListener: GenderResultListener

    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        // Indices follow the order of the dialog's choice list; any other index is ignored.
        when (whichButton) {
            0 -> // Male was clicked
                genderListener.onResult(Gender.MALE)
            1 -> // Female was clicked
                genderListener.onResult(Gender.FEMALE)
            2 -> // Other was clicked
                genderListener.onResult(Gender.OTHER)
        }
    }
}
