package com.belroto.meb.store.bookdetail

import unnamed.DismissableDialog

/**
 * Lets a dialog dismissal be posted as a Runnable, for example to a handler.
 */
class DismissRunnable internal constructor(private val dialog: DismissableDialog) :
    Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
