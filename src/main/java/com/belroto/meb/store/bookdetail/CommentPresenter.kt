/*
 * Comment-list actions for the book detail page, extending the shared ICommentPresenter with
 * editing, hiding and reply insertion. addReply takes the user's rating and a separate changed
 * rating, and only a positive changed rating is reported upward.
 */
package com.belroto.meb.store.bookdetail

import unnamed.CommentItemModel
import unnamed.TitledListable

interface CommentPresenter : com.belroto.meb.bookdetail.IBookDetailPresenter.ICommentPresenter {
    fun onClickEditComment(view: TitledListable)
    fun saveEditedMessage(editedItemView: TitledListable, newMessage: String, newRating: Int)
    fun onClickHideComment(commentItem: CommentItemModel)
    fun addReply(
        parentCommentItem: CommentItemModel,
        commentId: String?,
        userRating: Int,
        userRatingChanged: Int,
        message: String?,
        withChapterReview: Boolean
    )
}
