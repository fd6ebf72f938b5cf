package com.belroto.meb.store.bookdetail

import com.belroto.meb.asynctask.webservice.IGenericCallback
import unnamed.BookCommentItem

/**
 * Puts the user's own rating of the book into the comment box among the detail cards; without a
 * rating the box stays empty.
 */
class UserRatingCallback(private val items: List<Any>) : IGenericCallback<Int> {
    override fun onSuccess(result: Int) {
        items.filterIsInstance<BookCommentItem>().firstOrNull()?.setRating(result)
    }

    override fun onFailure(errorCode: Int, errorMessage: String, throwable: Throwable?) {
    }
}
