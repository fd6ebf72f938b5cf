/*
 * Turns clicks on a book's comment box into a write-comment dialog, and turns a posted comment
 * into a list item handed back through one of two constructor callbacks. Both click handlers copy
 * the item's book id, index, name, current rating and expanded flag into a CommentViewModel draft
 * and ask the ActionView to show the dialog. postComment reads the current user and a formatted
 * "now" time, then builds either a rating-only item or a full comment item. In each case
 * AppConfig.ownerCommentsEnabled chooses between a detailed constructor and a shorter factory.
 */
package com.belroto.meb.store.bookdetail

import unnamed.ActionView
import unnamed.AppConfig
import unnamed.BookCommentItem
import unnamed.CommentViewModel
import unnamed.CommentItemModel
import unnamed.CommentRepository
import unnamed.CommenterType
import unnamed.DateUtil
import unnamed.ManagerRegistry
import unnamed.RatingOnlyCommentItemViewModel
import unnamed.UserInfo
import unnamed.UserManager

class CommentBoxPresenterImpl(
    private val view: ActionView,
    private val commentCallback: (CommentItemModel) -> Unit,
    private val ratingOnlyCallback: (RatingOnlyCommentItemViewModel) -> Unit
) : CommentBoxPresenter {

    override fun onClickAddComment(item: BookCommentItem) {
        val book_id: Int = item.bookId
        // The item's index travels to the dialog in the publisher-id slot.
        val publisherId: Int = item.index
        val book_name: String? = item.bookName
        val book_rating: Int = item.rating.get()
        val fromChapterLevel: Boolean = item.expanded
        val sponsored: Boolean = false
        val commentDraft = CommentViewModel(book_name, book_rating, fromChapterLevel, sponsored)
        view.showWriteCommentDialog(book_id, publisherId, commentDraft)
    }

    /**
     * Builds the same draft as onClickAddComment; the rating argument is never read, so the draft
     * carries the item's stored rating instead.
     */
    override fun onClickAddRating(item: BookCommentItem, rating: Int) {
        val book_id: Int = item.bookId
        val publisherId: Int = item.index
        val book_name: String? = item.bookName
        val book_rating: Int = item.rating.get()
        val fromChapterLevel: Boolean = item.expanded
        val ratingOnly: Boolean = false
        val commentDraft = CommentViewModel(book_name, book_rating, fromChapterLevel, ratingOnly)
        view.showWriteCommentDialog(book_id, publisherId, commentDraft)
    }

    override fun postComment(
        book_id: Int,
        commentId: String?,
        book_rating: Int,
        userRating: Int,
        message: String?,
        sponsored: Boolean
    ) {
        val userManager: UserManager = ManagerRegistry.getUserManager()
        val currentUser: UserInfo? = userManager.getCurrentUser()
        // A missing user or display name becomes an empty string, so the items below always
        // receive a non-null name.
        val currentUserDisplayName: String = currentUser?.getDisplayName() ?: ""
        val currentTime: String = DateUtil.formatTimeAgo(
            DateUtil.now().getTime()
        )
        // sponsored picks the rating-only item and ratingOnlyCallback; false produces a full
        // comment sent to commentCallback, so exactly one callback fires per post.
        if (sponsored) {
            val playerViewModel: RatingOnlyCommentItemViewModel = if (AppConfig.ownerCommentsEnabled) {
                val userId: String? = ManagerRegistry.getUserManager().getUserId()
                // A null user or null server id gives player id 0.
                val playerId: Int = currentUser?.getServerId()?.toInt() ?: 0
                RatingOnlyCommentItemViewModel(commentId, userId, false, currentTime, userRating, currentUserDisplayName, playerId)
            } else {
                // toIntOrNull maps both a missing and a non-numeric server id to player id 0.
                val playerId: Int = currentUser?.getServerId()?.toIntOrNull() ?: 0
                RatingOnlyCommentItemViewModel.create(0, userRating, currentUserDisplayName, playerId, currentTime)
            }
            ratingOnlyCallback(playerViewModel)
        } else {
            // Owner mode builds an OWNER comment carrying the comment id, the user id, fixed zero
            // and false values, and the owner menu from CommentRepository.
            val item: CommentItemModel = if (AppConfig.ownerCommentsEnabled) {
                val userId: String? = ManagerRegistry.getUserManager().getUserId()
                CommentItemModel(
                    commentId,
                    CommenterType.OWNER,
                    userId,
                    currentUserDisplayName,
                    currentTime,
                    userRating,
                    false,
                    message,
                    0,
                    0,
                    0,
                    0,
                    false,
                    false,
                    false,
                    "",
                    1,
                    CommentRepository.buildCommentMenu(false, CommenterType.OWNER)
                )
            } else {
                // The factory takes a non-null message, so null becomes an empty string, while the
                // constructor above keeps it nullable.
                CommentItemModel.create(0, currentUserDisplayName, currentTime, userRating, message ?: "", false)
            }
            commentCallback(item)
        }
    }
}
