/*
 * Declares the contracts that review list screens use to reach their presenters. ReviewPresenter
 * covers a user's written reviews, including the more-menu, refresh and load-more-key steps.
 * ShouldReviewPresenter covers books still waiting for a review, with a review action and a delete
 * action for each item.
 */
package com.belroto.meb.myreview.review.presenter

import android.graphics.drawable.Drawable
import android.view.View
import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData
import unnamed.Book
import unnamed.CommentCallback
import unnamed.DialogItemViewModel
import unnamed.Review

interface ReviewOnClickPresenter {
    interface ReviewPresenter {
        fun onClickMoreReviewButton(review: Review)
        fun onClickMoreMenu(view: View?, review: Review, rating: Drawable?)
        fun onClickMoreMenuReviewButton(
                isOwnComment: Boolean,
                title: String,
                commentGuid: String,
                position: Int,
                authorGuid: String,
                listItem: List<DialogItemViewModel>,
                callback: CommentCallback)
        fun onRefreshReviews()
        fun onLoadMoreKeyReceived(data: UserGetUserCommentLoadMoreKeyData?)
    }

    interface ShouldReviewPresenter {
        fun onClickReviewListener(book: Book , callback: CommentCallback,position:Int)
        /**
         * The delete result comes back through the lambda as one Boolean status instead of a
         * CommentCallback.
         */
        fun onClickDeleteButton(book: Book, callback: (status: Boolean) -> Unit)
    }
}
