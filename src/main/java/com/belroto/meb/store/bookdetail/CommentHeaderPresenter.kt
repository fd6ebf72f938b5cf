/*
 * Contract for toggling the spoiler state from a comment header item.
 */
package com.belroto.meb.store.bookdetail

import unnamed.CommentHeaderItem

interface CommentHeaderPresenter {
    fun onClickToggleSpoil(item: CommentHeaderItem)
}
