/*
 * Forwards a click on its view to the dialog's onDismissClick, passing the clicked view along.
 */
package com.belroto.meb.store.mainstore

import android.view.View

import unnamed.TitleDialogFragment

class NewStorePickedCommentCloseClickListener(val dialog: TitleDialogFragment): View.OnClickListener {
    override fun onClick(v: View) {
        dialog.onDismissClick(v)
    }
}
