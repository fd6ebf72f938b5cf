/*
 * Contract for opening the comment-writing dialog from a comment box, either by comment or by
 * rating, and for posting the comment the user then writes.
 */
package com.belroto.meb.store.bookdetail

import unnamed.BookCommentItem

interface CommentBoxPresenter {
    fun onClickAddComment(item: BookCommentItem)
    fun onClickAddRating(item: BookCommentItem, rating: Int)

    fun postComment(
        book_id: Int,
        commentId: String?,
        book_rating: Int,
        userRating: Int,
        message: String?,
        sponsored: Boolean
    )
}
