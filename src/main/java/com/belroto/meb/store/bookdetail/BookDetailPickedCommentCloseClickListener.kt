/*
 * Turns a view click into onDismissClick on the held TitleDialogFragment, passing the clicked view
 * along.
 */
package com.belroto.meb.store.bookdetail

import android.view.View

import unnamed.TitleDialogFragment

internal class BookDetailPickedCommentCloseClickListener(private val dialog: TitleDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onDismissClick(view)
    }
}
