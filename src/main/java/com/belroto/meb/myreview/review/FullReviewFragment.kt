/*
 * Shows one review comment followed by its replies in a list, and lets the user hide, reply to or
 * edit them through menu dialogs. newInstance packs a FullReviewInitialData into the arguments,
 * onCreateView reads it back, and onViewCreated builds the presenter and adapter before fetching
 * the main comment from CommentRepository. A successful fetch sets mainComment, puts it first in
 * the adapter and asks the presenter for replies, which come back through showList. The presenter
 * calls back through the MessageView methods, so presenter and mainComment must be set before
 * those callbacks arrive.
 */
package com.belroto.meb.myreview.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belroto.meb.R
import com.belroto.meb.asynctask.webservice.IGenericCallback
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog
import com.belroto.meb.myreview.review.presenter.FullReviewPresenter
import com.belroto.meb.view.FragmentExtension
import com.belroto.meb.view.Listable
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityFullReviewBinding
import unnamed.AlertDialogHelper
import unnamed.CommentCallback
import unnamed.CommentDraft
import unnamed.CommentFetchCallback
import unnamed.CommentItemModel
import unnamed.CommentKeyModel
import unnamed.CommentListAdapter
import unnamed.CommentMessage
import unnamed.CommentRepository
import unnamed.CommentResponse
import unnamed.commentKey
import unnamed.dialogItems
import unnamed.displayName
import unnamed.isOwner
import unnamed.message
import unnamed.nickname
import unnamed.reportCount
import unnamed.viewCount
import unnamed.CommenterType
import unnamed.DateUtil
import unnamed.DialogItemViewModel
import unnamed.GlobalVariables
import unnamed.LocalizationHelper
import unnamed.ManagerRegistry
import unnamed.MessageView
import unnamed.ReplyCommentItemViewModel
import unnamed.ResourceUtils
import unnamed.StringUtils
import unnamed.TitledListable
import unnamed.ToolbarView
import unnamed.UserManager
import unnamed.navigateBack

/**
 * Acts as the MessageView for FullReviewPresenter, which calls showList, hideLoading,
 * showAlertMessage, showToast and showDialog on it.
 */
class FullReviewFragment : Fragment(), MessageView {

    /**
     * Assigned only in initPresenter; setupAdapter reads it, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: FullReviewPresenter
    /**
     * Holds the main comment at index 0 and then the replies in the order they are added.
     */
    private lateinit var adapter: CommentListAdapter
    /**
     * Stays null when the arguments carry no parcel under "intentInitialData", and onViewCreated
     * then shows an error and leaves.
     */
    private var initialData: FullReviewInitialData? = null
    /**
     * Set only by a successful fetch, so hideLoading or setupRecyclerView called before that
     * throws on the lateinit.
     */
    private lateinit var mainComment: CommentItemModel

    /**
     * Every access goes through ?., so calls that arrive while no view exists change nothing.
     */
    private var binding: ActivityFullReviewBinding? = null

    companion object {
        /**
         * The "intentInitialData" key must match the one read in onCreateView; a null argument is
         * stored as is and ends in the error alert.
         */
        fun newInstance(intentInitialData: FullReviewInitialData?): FullReviewFragment {
            val args = Bundle().apply {
                putParcelable("intentInitialData", intentInitialData)
            }
            return FullReviewFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExtension.getBinding(this, R.layout.activity_full_review, container)
        // Read here so that initialData is already set when onViewCreated checks it.
        initialData = arguments?.getParcelable("intentInitialData")
        return binding?.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button navigates back and returns true to consume the event; other items
        // go to the default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack(); true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With null data the method returns after navigating back, so fetchMainComment never
        // reaches its !! on null.
        if (initialData == null) {
            AlertDialogHelper.show(StringUtils.getLocalizedString(R.string.error), context)
            navigateBack()
            return
        }
        (parentFragment as? ToolbarView)?.setTitle(initialData?.bookName ?: "")
        (parentFragment as? ToolbarView)?.setLoading(true)

        // initPresenter must run before setupAdapter because the adapter is built with the
        // presenter; showEmptyState shows the placeholder while the fetch runs.
        initPresenter()
        setupAdapter()
        showEmptyState()
        fetchMainComment()
    }

    /**
     * The null branch here repeats the guard in onViewCreated and is not reached from it, since
     * the call comes after that guard.
     */
    private fun initPresenter() {
        val data = initialData
        if (data == null) {
            AlertDialogHelper.show(StringUtils.getLocalizedString(R.string.error), context)
            navigateBack()
        } else {
            // The presenter is assigned only on this branch; onViewCreated returns before
            // setupAdapter when initialData is null.
            presenter = FullReviewPresenter(this, data)
        }
    }

    private fun setupAdapter() {
        // Tapping the status layout retries the fetch. That layout is shown only by showLoading
        // after a failure other than code 22, so this acts as a retry button.
        binding?.statusLayout?.setOnClickListener {
            showEmptyState()
            fetchMainComment()
        }
        // Starts with an empty list; items arrive through setupRecyclerView, showList and
        // addReply.
        adapter = CommentListAdapter(
            mutableListOf(), presenter, initialData?.bookName ?: ""
        )
    }

    /**
     * The !! holds because this runs only after the null check in onViewCreated, or from the retry
     * listener set up after that check.
     */
    private fun fetchMainComment() {
        val data = initialData!!
        // totalCount and pageSize from the callback are ignored; only the list is read.
        CommentRepository.fetchComment(
            data.commentId,
            data.pageNumber,
            object : CommentFetchCallback {
                override fun onSuccess(commentList: MutableList<CommentResponse>?, totalCount: Int, pageSize: Int) {
                    // Only the first element is used, as the reviewed comment. A null or empty
                    // list does nothing.
                    commentList?.firstOrNull()?.let { comment ->
                        mainComment = CommentItemModel(
                            comment.commentKey,
                            comment.commenterType,
                            comment.nickname,
                            comment.avatarUrl,
                            DateUtil.formatTimeAgo(comment.edit_date.time),
                            comment.rating,
                            comment.isHidden == 1,
                            comment.message,
                            comment.replyCount,
                            comment.reportCount,
                            comment.viewCount,
                            comment.shareCount,
                            false,
                            comment.isHidden == 1,
                            comment.isOwner == 1,
                            comment.displayName,
                            2,
                            comment.dialogItems
                        )

                        // The main comment is added and the reply load started before the list is
                        // made visible by showContent.
                        setupRecyclerView()
                        showContent()
                    }
                }

                override fun onFailure(resultCode: Int, failureDescription: String?, throwable: Throwable?) {
                    // For code 22 the message text shows failureDescription, or the localized
                    // comment_not_found string when it is null. Any other code shows the status
                    // layout for a retry.
                    if (resultCode == 22) {
                        showErrorMessage(failureDescription ?: LocalizationHelper.getLocalizedString(R.string.comment_not_found))
                    } else {
                        showLoading()
                    }
                }

            }
        )
    }

    private fun setupRecyclerView() {
        // The layout manager is set first. mainComment is added before replies are requested, so
        // it stays at index 0 while showList appends behind it. The adapter is attached only if
        // the recyclerView exists.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.let { recyclerView ->
            adapter.addItem(mainComment)
            presenter.loadReplies(mainComment.commentKey)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Shows only statusLayout, the retry target. messageText keeps whatever visibility it had.
     */
    private fun showLoading() {
        binding?.recyclerView?.visibility = View.GONE
        binding?.emptyImage?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.VISIBLE
    }

    /**
     * Leaves only the list visible and hides the error text and the placeholders.
     */
    private fun showContent() {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.emptyImage?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.GONE
        binding?.messageText?.visibility = View.GONE
    }

    /**
     * Shows only emptyImage, and is used before every fetch.
     */
    private fun showEmptyState() {
        binding?.recyclerView?.visibility = View.GONE
        binding?.emptyImage?.visibility = View.VISIBLE
        binding?.statusLayout?.visibility = View.GONE
        binding?.messageText?.visibility = View.GONE
    }

    override fun showList(replyList: List<Listable>) {
        // Replies are appended after the items already present. Example: with items [main, reply
        // id 5, reply id 9] and highlightCommentId 9, the index is 2 and the list scrolls to
        // position 2.
        adapter.addItems(replyList)
        val highlightOfExtraReply = initialData?.highlightCommentId
        if (highlightOfExtraReply != null) {
            // The match is by commentId on ReplyCommentItemViewModel items only. If the highlighted
            // reply is not in the loaded list, no scroll happens.
            val index = adapter.getItems().indexOfFirst { it is ReplyCommentItemViewModel && it.commentId == initialData?.highlightCommentId };
            if (index != -1) {
                binding?.recyclerView?.scrollToPosition(index)
            }
        }
    }


    private fun showErrorMessage(message: String?) {
        // Unlike the other states, both the list and the message text stay visible, with message
        // as the text.
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.emptyImage?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.GONE
        binding?.messageText?.visibility = View.VISIBLE
        binding?.messageText?.text = message
    }

    override fun showAlertMessage(message: String) {
        AlertDialogHelper.show(message, context)
    }

    override fun hideLoading() {
        // Called by the presenter, so it relies on the fetch having set mainComment.
        mainComment.stopLoading()
    }

    override fun showToast(reviewKey: String, bookName: String) {
        // Opens the quick-comment dialog to reply under reviewKey, with rating 0 in the draft. On
        // success a reply model is built locally: the owner type, the current user's name, or an
        // empty string when there is no user, the profile display name and the current time
        // formatted as relative text.
        WriteCommentDialog.replaceInstance().showForQuickComment(fragmentManager, reviewKey, CommentDraft(bookName, 0, GlobalVariables.isTablet(activity), true), object : CommentCallback {
            override fun onSuccess(commentKey: String, nDiscover: Int, point: Int, message: String, isSentToSandbox: Boolean) {
                val commenterType = CommenterType.OWNER
                // The dialog items come from the repository for the owner type, so the new reply
                // gets the owner's menu.
                val dialogItems = CommentRepository.buildDialogItems(true, commenterType)
                val reviewItemViewModel = ReplyCommentItemViewModel(
                    commentKey,
                    commenterType,
                    dialogItems,
                    nDiscover,
                    ManagerRegistry.getUserManager().getCurrentUser()?.getUserName().orEmpty(),
                    GlobalVariables.getCurrentUserProfile().displayName,
                    DateUtil.formatTimeAgo(DateUtil.now().time),
                    false,
                    false,
                    message,
                    false,
                    null,
                    true,
                    false
                )

                // Only the last item is checked, so a highlight on an earlier reply is kept.
                // Example: [main, r1 highlighted] becomes [main, r1 not highlighted, new reply
                // highlighted].
                val lastItem = adapter.getItems().lastOrNull()
                (lastItem as? ReplyCommentItemViewModel)?.highlighted?.set(false)
                reviewItemViewModel.highlighted.set(true)
                addReply(reviewItemViewModel)
                // Posts the new key on the default EventBus so any subscriber can react to the new
                // reply.
                EventBus.getDefault().post(CommentKeyModel(commentKey))
            }

            override fun onFailure(resultCode: Int, failureDescription: String, e: Throwable) {

            }
        })
    }

    /**
     * Public so that code outside can append a reply through the same adapter method.
     */
    fun addReply(replyCommentItemViewModel: ReplyCommentItemViewModel) {
        adapter.addReplyItem(replyCommentItemViewModel)
    }

    override fun showDialog(viewModel: TitledListable, bookName: String) {
        // The menu depends on the item type. A chosen label is matched against resource strings
        // from the global context, so it must equal the localized text exactly, and unmatched
        // labels do nothing.
        if (viewModel is CommentItemModel) {
            ResourceUtils.showListDialog(activity, R.layout.recycler_item_comment_menu, viewModel.getMenuItems(), object : IGenericCallback<DialogItemViewModel> {
                override fun onSuccess(listDialogItemViewModel: DialogItemViewModel) {
                    when (listDialogItemViewModel.label) {
                        GlobalVariables.getGlobalContext().resources.getString(R.string.hide_comment) -> {
                            // Hiding is offered only in this main-comment branch; the reply branch
                            // below has no hide case.
                            presenter.onClickHideComment(viewModel)
                        }

                        GlobalVariables.getGlobalContext().resources.getString(R.string.reply_comment) -> {
                            showToast(viewModel.commentKey, bookName)
                        }

                        GlobalVariables.getGlobalContext().resources.getString(R.string.edit_comment) -> {
                            // Editing the main comment passes 0 in the id slot and keeps the
                            // current rating in the draft.
                            WriteCommentDialog.replaceInstance()
                                .showForReview(
                                    fragmentManager,
                                    viewModel.commentKey,
                                    0,
                                    viewModel.body,
                                    CommentDraft(
                                        bookName,
                                        viewModel.rating,
                                        GlobalVariables.isTablet(activity),
                                        true
                                    ),
                                    object : CommentCallback {
                                        override fun onSuccess(
                                            msgKey: String?,
                                            nDiscover: Int,
                                            point: Int,
                                            message: String?,
                                            isSentToSandbox: Boolean
                                        ) {
                                            // The message is updated even when it is null.
                                            // CommentMessage is posted only when both msgKey and
                                            // message are non-null.
                                            viewModel.updateMessage(message)
                                            if (msgKey != null && message != null) {
                                                EventBus.getDefault().post(
                                                    CommentMessage(
                                                        msgKey,
                                                        message
                                                    )
                                                )
                                            }
                                        }

                                        override fun onFailure(
                                            resultCode: Int,
                                            failureDescription: String?,
                                            throwable: Throwable?
                                        ) {
                                        }
                                    })
                        }
                    }
                }

                override fun onFailure(resultCode: Int, failureDescription: String, throwable: Throwable?) {

                }

            })
        } else if (viewModel is ReplyCommentItemViewModel) {
            // Replies support only reply and edit; any other label falls through without effect.
            ResourceUtils.showListDialog(activity, R.layout.recycler_item_comment_menu, viewModel.getMenuItems(), object : IGenericCallback<DialogItemViewModel> {
                override fun onSuccess(listDialogItemViewModel: DialogItemViewModel) {
                    when (listDialogItemViewModel.label) {
                        GlobalVariables.getGlobalContext().resources.getString(R.string.reply_comment) -> {
                            showToast(viewModel.commentKey, bookName)
                        }

                        GlobalVariables.getGlobalContext().resources.getString(R.string.edit_comment) -> {
                            // Editing a reply passes its commentId and a rating of 0. On success
                            // only the local message is updated and nothing is posted.
                            WriteCommentDialog.replaceInstance()
                                .showForReview(
                                    fragmentManager,
                                    viewModel.commentKey,
                                    viewModel.commentId,
                                    viewModel.body,
                                    CommentDraft(
                                        bookName,
                                        0,
                                        GlobalVariables.isTablet(activity),
                                        true
                                    ),
                                    object : CommentCallback {
                                        override fun onSuccess(
                                            msgKey: String?,
                                            nDiscover: Int,
                                            point: Int,
                                            message: String?,
                                            isSentToSandbox: Boolean
                                        ) {
                                            viewModel.updateMessage(message)
                                        }

                                        override fun onFailure(
                                            resultCode: Int,
                                            failureDescription: String?,
                                            throwable: Throwable?
                                        ) {
                                        }
                                    })
                        }
                    }
                }

                override fun onFailure(resultCode: Int, failureDescription: String, throwable: Throwable?) {

                }

            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
