/*
 * Bridges comment actions on a full review screen to CommentRepository and reports results through
 * the MessageView, the comment's own view model or the default EventBus. Each repository call gets
 * a callback object that holds the CommentItemModel it acts on, so the result updates that same
 * item when the call completes. Hide and unhide put the item into a loading state before the
 * request and clear it after either outcome. Reply loading turns raw reply data into view models
 * marked for first and last position, then hands the list to the view.
 */
package com.belroto.meb.myreview.review.presenter

import android.view.View
import com.belroto.meb.asynctask.webservice.IGenericCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.bookdetail.IBookDetailPresenter
import com.belroto.meb.dataaccess.webservice.comment.model.ReplyCommentData
import com.belroto.meb.dataaccess.webservice.comment.model.UserVoteCommentData
import com.belroto.meb.myreview.review.FullReviewInitialData
import org.greenrobot.eventbus.EventBus
import unnamed.CommentItemModel
import unnamed.CommentRepository
import unnamed.CommentUserVote
import unnamed.MessageView
import unnamed.ReplyCommentMapper
import unnamed.ReplyCommentItemViewModel
import unnamed.TitledListable

/**
 * initialData supplies the book name for toasts and dialogs, and the comment id used when loading
 * replies.
 */
class FullReviewPresenter(private var view: MessageView, private val initialData : FullReviewInitialData)
    : IBookDetailPresenter.ICommentPresenter
{
    override fun onCommentReport(item: CommentItemModel?) {
        // Reporting a comment goes straight to the vote request below; a null item does nothing.
        item?.let(::fetchUserVote)
    }

    override fun onCommentSubmitted(data: TitledListable?) {
        val bookName = initialData.bookName
        // With no data or no title, the call ends quietly and no toast is shown.
        val stringTitle = data?.title ?: return
        view.showToast(stringTitle, bookName)
    }

    override fun onClickOnHiddenComment(comment: CommentItemModel?) {
        comment?.let { onClickUnHideComment(it) }
    }

    // The Android View parameter shadows the presenter's view field, hence this.view for the
    // dialog.
    override fun onCommentMenuClick(view: View?, comment: CommentItemModel?) {
        val bookName = initialData.bookName
        comment?.let { this.view.showDialog(it,bookName) }
    }

    override fun onCommentLike(comment: CommentItemModel?) {
        comment?.let {
            // The reply spinner is shown before the request, so it is already visible while
            // replies load; a null comment does nothing.
            it.showRepliesLoading()
            loadReplies(it.commentKey)
        }
    }

    fun fetchUserVote(viewModel: CommentItemModel) {
        // The result is not applied to the item here; FetchVoteCallback posts it as a
        // CommentUserVote event instead.
        CommentRepository.voteComment(viewModel.commentKey, viewModel.getVoteType(), FetchVoteCallback(viewModel))
    }

    private class FetchVoteCallback constructor(private val viewModel: CommentItemModel)
        : IGenericCallback<UserVoteCommentData>
    {
        override fun onSuccess(data: UserVoteCommentData?) {
            val eventBus = EventBus.getDefault()
            eventBus.post(CommentUserVote(viewModel.commentKey, data))
        }
        /**
         * A failed vote request is ignored: no event is posted and the item stays as it was.
         */
        override fun onFailure(errorCode: Int, failureDescription: String?, throwable: Throwable?) {}
    }

    fun onClickHideComment(viewModel: CommentItemModel) {
        viewModel.setLoading(true)
        CommentRepository.hideComment(viewModel.commentKey, HideCommentCallback(viewModel))
    }

    private class HideCommentCallback constructor(private val viewModel: CommentItemModel)
        : IGenericCallback<Status> {
        override fun onSuccess(status: Status) {
            viewModel.setHidden(true)
            viewModel.setLoading(false)
        }
        /**
         * On failure the item is set back to not hidden, whatever it showed before.
         */
        override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
            viewModel.setLoading(false)
            viewModel.setHidden(false)
        }
    }

    fun onClickUnHideComment(viewModel: CommentItemModel) {
        viewModel.setLoading(true)
        CommentRepository.unhideComment(viewModel.commentKey, UnhideCommentCallback(viewModel))
    }

    private class UnhideCommentCallback constructor(private val viewModel: CommentItemModel)
        : IGenericCallback<Status> {
        override fun onSuccess(status: Status) {
            viewModel.setHidden(false)
            viewModel.setLoading(false)
        }
        /**
         * Unlike hiding, a failed unhide only ends the loading state and leaves the hidden flag as
         * it was.
         */
        override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
            viewModel.setLoading(false)
        }
    }

    fun loadReplies(commentKey: String) {
        // The callback captures replies, and only onSuccess fills it.
        val replies = ArrayList<ReplyCommentItemViewModel>()
        CommentRepository.getReplyComments(initialData.commentId, commentKey,
                object : IGenericCallback<List<ReplyCommentData>> {
                    override fun onSuccess(replyCommentDataList: List<ReplyCommentData>) {
                        val reviewItemViewModels = ArrayList<ReplyCommentItemViewModel>()
                        // For three replies, index 0 gets isFirstItem and index 2 gets isLastItem;
                        // a single reply gets both flags, and an empty result passes an empty list
                        // to the view.
                        replyCommentDataList.forEachIndexed { index, replyCommentData ->
                            val reviewItemViewModel = ReplyCommentMapper.toViewModel(replyCommentData)
                            if(index == 0) reviewItemViewModel.isFirstItem.set((true))
                            if(index == replyCommentDataList.lastIndex) reviewItemViewModel.isLastItem.set((true))
                            reviewItemViewModels.add(reviewItemViewModel)
                        }
                        replies.addAll(reviewItemViewModels)
                        view.showList(replies)
                    }
                    // On failure the view shows the failure text and hides its loading indicator.
                    override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
                        view.showAlertMessage(failureDescription)
                        view.hideLoading()
                    }
                })
    }
}
