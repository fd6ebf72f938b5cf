/*
 * A Runnable that calls dismiss() on its DialogFragment, so the dismissal can be scheduled.
 */
package com.belroto.meb.store.bookdetail

import androidx.fragment.app.DialogFragment

class DismissRunnable internal constructor(private val dialog: DialogFragment) :
    Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
