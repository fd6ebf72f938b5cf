/*
 * Handles the actions a user takes on a book's comment list: editing, hiding and unhiding, the
 * item menu, voting, loading reply threads and posting or editing replies. The caller owns the
 * list. The presenter reaches it only through the currentItems and addReplyToCurrentItems lambdas,
 * so each read sees the list as it is now and each insertion goes back through the caller. Book
 * id, name and rating are also read through lambdas at call time. Network work goes through
 * CommentRepository with IGenericCallback objects, which update loading flags and view modes on
 * the item models. The methods assume reply rows sit right after their parent comment.
 */
package com.belroto.meb.store.bookdetail

import android.view.View
import com.belroto.meb.asynctask.webservice.IGenericCallback
import com.belroto.meb.dataaccess.webservice.comment.model.ReplyCommentData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.asynctask.webservice.Status
import unnamed.CommentActionListener
import unnamed.CommentViewModel
import unnamed.CommentItemModel
import unnamed.CommentRepository
import unnamed.CommentSpoilDataSource
import unnamed.CommenterType
import unnamed.DateUtil
import unnamed.ManagerRegistry
import unnamed.ReplyCommentMapper
import unnamed.ReplyCommentItemViewModel
import unnamed.TitledListable
import unnamed.UserInfo
import unnamed.UserManager

class CommentPresenterImpl(
    private val view: CommentActionListener,
    private val spoilerAllowed: Boolean,
    private val spoilDataSource: CommentSpoilDataSource?,
    private val currentItems: () -> List<IBaseAdapterItemWithDiffCallback>,
    private val addReplyToCurrentItems: (Int, List<IBaseAdapterItemWithDiffCallback>) -> Unit,
    private val bookId: () -> Int,
    publisherId: () -> Int,
    private val bookName: () -> String?,
    private val userRating: () -> Int,
    private val onRatingChanged: (Int) -> Unit
) : CommentPresenter {

    /**
     * Builds a draft from the current book name and rating with its flag set to true, then passes
     * it to the listener together with the clicked item.
     */
    override fun onClickEditComment(view: TitledListable) {
        val bookName = bookName()
        val userRating = userRating()
        val spoilerAllowed = spoilerAllowed
        val forUpdate: Boolean = true
        val commentDraft = CommentViewModel(bookName, userRating, spoilerAllowed, forUpdate)
        this.view.onItemClick(view, commentDraft)
    }

    override fun onClickHideComment(commentItem: CommentItemModel) {
        // loading stays true until the hide callback reports success or failure.
        commentItem.loading.set(true)
        // The callback keeps a reference to this item, so the result lands on the same model that
        // shows the loading state.
        CommentRepository.hideComment(commentItem.itemId, HideCommentCallback(commentItem))
    }

    override fun onClickOnHiddenComment(commentItem: CommentItemModel?) {
        // With a null item, no loading flag is set, but the request is still sent;
        // UnhideCommentCallback then has nothing to update.
        commentItem?.loading?.set(true)
        CommentRepository.unhideComment(commentItem?.itemId, UnhideCommentCallback(commentItem))
    }

    override fun onCommentMenuClick(view: View, commentItem: CommentItemModel) {
        // Passes the anchor view and the comment's replies so the listener has both the position
        // and the thread for the menu.
        this.view.onItemClickWithViews(view, commentItem, commentItem.replies)
    }

    override fun onCommentReport(commentItem: CommentItemModel?) {
        // Sends whatever toggleVote returns, or 1 when the chain yields null; no callback is
        // given, so the result is not observed.
        CommentRepository.voteComment(commentItem?.itemId, commentItem?.toggleVote() ?: 1, null)
    }

    override fun onCommentLike(viewModel: CommentItemModel) {
        viewModel.run {
            // Compact mode lasts only while the request runs: success switches the item to
            // showFull and failure to showDefault.
            showCompact()
            val bookId = bookId()
            CommentRepository.loadReplyComments(bookId, viewModel.itemId, object : IGenericCallback<List<ReplyCommentData>> {

                override fun onSuccess(result: List<ReplyCommentData>) {
                    val replies = mutableListOf<ReplyCommentItemViewModel>()

                    val numResults = result.size
                    // Example: with 3 replies, index 0 gets the reply action and index 2 gets the
                    // more action; with 1 reply, both flags land on the same item. An empty result
                    // gives -1, so the loop never runs.
                    val lastReplyIndex = numResults - 1
                    var currentIndex = 0
                    for (replyCommentData in result) {
                        val replyComment = ReplyCommentMapper.toCommentItem(replyCommentData)
                        replies.add(replyComment)

                        if (currentIndex == 0) {
                            replyComment.showReplyAction.set(true)
                        }

                        if (currentIndex == lastReplyIndex) {
                            replyComment.showMoreAction.set(true)
                        }

                        // Replies are pre-expanded only when the spoil data source reports
                        // spoiled; a null source counts as not spoiled.
                        if (spoilDataSource?.spoiled == true) {
                            if (replyComment.isReply()) {
                                replyComment.expanded.set(true)
                            }
                        }
                        ++currentIndex
                    }

                    val currentItems = currentItems()
                    // This is -1 when the parent is no longer in the list.
                    var insertPosition = currentItems
                        .indexOfFirst { (it as? CommentItemModel)?.itemId == viewModel.itemId }

                    // Only a positive index inserts. The replies go directly after the parent,
                    // while showFull still runs in every case.
                    if (insertPosition > 0) {
                        addReplyToCurrentItems(insertPosition + 1, replies)
                    }

                    viewModel.showFull()
                }

                override fun onFailure(errorCode: Int, errorMessage: String, throwable: Throwable?) {
                    // The failure message is shown and the item returns to its default mode.
                    view.showAlertDialog(errorMessage)
                    viewModel.showDefault()
                }
            })
        }
    }

    /**
     * Resolves the top-level comment behind the submitted item and passes it with a fresh draft to
     * onItemLongClick; other item types, or a reply whose parent cannot be found, end the call
     * without doing anything.
     */
    override fun onCommentSubmitted(viewModel: TitledListable?) {
        viewModel?.run {
            val bookName = bookName()
            val userRating = userRating()
            val spoilerAllowed = spoilerAllowed
            val forEditing: Boolean = true
            val commentDraft = CommentViewModel(bookName, userRating, spoilerAllowed, forEditing)

            val commentItem: CommentItemModel = if (viewModel is CommentItemModel) {
                viewModel
            } else if (viewModel is ReplyCommentItemViewModel) {
                val data = viewModel
                var mainComment: CommentItemModel? = null

                // Walk backwards from the reply to reach the comment it belongs to
                val currentItems = currentItems().asReversed()
                var reviewFound = false
                for (item in currentItems) {
                    if (item is ReplyCommentItemViewModel && item.content == data.content) {
                        reviewFound = true
                    }

                    if (item is CommentItemModel && reviewFound) {
                        mainComment = item
                        break
                    }
                }

                // Because run is inline, this return leaves onCommentSubmitted itself.
                if (mainComment == null) return

                mainComment
            } else {
                return
            }

            view.onItemLongClick(commentItem, commentDraft)
        }
    }

    override fun addReply(
        parentCommentItem: CommentItemModel,
        commentId: String?,
        userRating: Int,
        userRatingChanged: Int,
        message: String?,
        withChapterReview: Boolean
    ) {
        // In mode 3 the reply is built locally and inserted. In mode 1 the whole thread is loaded
        // through onCommentLike instead. Any other mode does nothing.
        if (parentCommentItem.viewMode.get() == 3) {
            val currentItems = currentItems()
            val insertPosition = currentItems
                .indexOfFirst { it is CommentItemModel && it.itemId == parentCommentItem.itemId }

            if (insertPosition != -1) {
                var checkInsert = insertPosition
                // True when the row after the parent is not a reply, meaning the parent has no
                // visible replies yet; the new reply receives this flag.
                val isIsEmpty = !(currentItems.getOrNull(checkInsert + 1) is ReplyCommentItemViewModel)
                if (!isIsEmpty) {
                    val lastIndex = currentItems.lastIndex
                    while (checkInsert <= lastIndex) {
                        val lastReply = currentItems.getOrNull(checkInsert) as? ReplyCommentItemViewModel ?: break
                        lastReply.showMoreAction.set(false)

                        if (checkInsert == lastIndex) {
                            break
                        }
                        ++checkInsert
                    }
                }

                // The new reply is built as the owner's: owner menu, current user id, display name
                // or "" when there is no user, and a time-ago label for now. Hiding is allowed
                // only if the book is in the user's books.
                val type: CommenterType = CommenterType.OWNER
                val actionItems = CommentRepository.buildCommentMenu(true, type)
                val userId: String? = ManagerRegistry.getUserManager().getUserId()
                val userManager: UserManager = ManagerRegistry.getUserManager()
                val currentUser: UserInfo? = userManager.getCurrentUser()
                val userName: String = currentUser?.getDisplayName() ?: ""
                val timeAgo = DateUtil.formatTimeAgo(DateUtil.now().getTime())
                val allowHiding: Boolean = ManagerRegistry.getMyBookManager().hasBook(bookId())

                val reviewComment = ReplyCommentItemViewModel(
                    commentId,
                    type,
                    actionItems,
                    userRating,
                    userId,
                    userName,
                    timeAgo,
                    allowHiding,
                    false,
                    message,
                    false,
                    null,
                    isIsEmpty,
                    true
                )

                // insertReply places the reply after the existing thread, not directly under the
                // parent.
                insertReply(parentCommentItem, reviewComment)

                // The rating callback fires only for a positive change, so 0 leaves the shown
                // rating alone.
                if (userRatingChanged > 0) {
                    onRatingChanged(userRatingChanged)
                }
            }
        } else if (parentCommentItem.viewMode.get() == 1) {
            onCommentLike(parentCommentItem)
        }
    }

    override fun saveEditedMessage(
        editedItemView: TitledListable,
        newMessage: String,
        newRating: Int
    ) {
        // The model is updated in place; item types other than these two are ignored.
        if (editedItemView is CommentItemModel) {
            editedItemView.setHtml(newMessage)
        } else if (editedItemView is ReplyCommentItemViewModel) {
            editedItemView.setHtml(newMessage)
        }

        if (newRating > 0) {
            onRatingChanged(newRating)
        }
    }

    /**
     * Inserts the reply after mainComment's thread, before the next item that is not a reply. If
     * nothing follows the thread, the reply goes to the end of the list.
     */
    fun insertReply(mainComment: CommentItemModel, replyComment: ReplyCommentItemViewModel) {

        // The insert position defaults to the list size, so the reply is appended when the thread
        // runs to the end or the parent is missing. Example: in [C1, R1, R2, C2] with C1 as
        // parent, R1 and R2 lose their more action and the reply goes in at index 3.
        var mainCommentIndex: Int = -1
        var insertPosition: Int = currentItems().size
        for ((index, item) in currentItems().withIndex()) {
            if (item is CommentItemModel && item.itemId == mainComment.itemId) {
                mainCommentIndex = index
            }

            if (item is ReplyCommentItemViewModel && mainCommentIndex != -1) {
                item.showMoreAction.set(false)
            }

            // The index check keeps the parent row itself from ending the scan.
            if (item !is ReplyCommentItemViewModel && mainCommentIndex != -1 && index > mainCommentIndex) {
                insertPosition = index
                break
            }
        }

        addReplyToCurrentItems(insertPosition, listOf(replyComment))
    }

    /**
     * Marks the comment hidden only on success; loading is cleared either way.
     */
    class HideCommentCallback(val commentItem: CommentItemModel) : IGenericCallback<Status> {
        override fun onSuccess(result: Status) {
            commentItem.setSelected(true)
            commentItem.loading.set(false)
        }

        override fun onFailure(errorCode: Int, errorMessage: String, throwable: Throwable?) {
            commentItem.loading.set(false)
        }
    }

    /**
     * Mirrors HideCommentCallback in reverse: success clears the hidden mark, and a null item
     * makes both branches no-ops.
     */
    class UnhideCommentCallback(val commentItem: CommentItemModel?) : IGenericCallback<Status> {
        override fun onSuccess(result: Status) {
            commentItem?.setSelected(false)
            commentItem?.loading?.set(false)
        }

        override fun onFailure(errorCode: Int, errorMessage: String, throwable: Throwable?) {
            commentItem?.loading?.set(false)
        }
    }
}
