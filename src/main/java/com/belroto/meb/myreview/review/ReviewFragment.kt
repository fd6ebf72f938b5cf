package com.belroto.meb.myreview.review

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog
import com.belroto.meb.myreview.review.presenter.ReviewOnClickPresenter
import org.greenrobot.eventbus.Subscribe
import unnamed.Book
import unnamed.BookDetailNavigator
import unnamed.CommentCallback
import unnamed.CommentDraft
import unnamed.CommentMessage
import unnamed.DialogItemViewModel
import unnamed.ManagerRegistry
import unnamed.MyReviewBookInfo
import unnamed.MyReviewView
import unnamed.Pagination
import unnamed.ResourceUtils
import unnamed.Review
import unnamed.ReviewInfo
import unnamed.ReviewPresenterImpl
import unnamed.ReviewRepositoryProvider
import unnamed.ShouldReviewRetryEvent
import unnamed.SyncMyBookEvent
import unnamed.SyncType
import unnamed.IReviewPresenter
import unnamed.subscribeBus
import unnamed.unsubscribeBus

/**
 * The Review page of My List: the books to review, then the user's own reviews, paged by the
 * server's load-more key.
 */
class ReviewFragment : Fragment(), MyReviewView, ReviewOnClickPresenter.ReviewPresenter,
    ReviewOnClickPresenter.ShouldReviewPresenter {

    private lateinit var presenter: IReviewPresenter
    private var adapter: ReviewInfoAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_review, container, false)
        presenter = ReviewPresenterImpl(this, ReviewRepositoryProvider.getInstance())
        val reviewAdapter = ReviewInfoAdapter(
            MyReviewBookInfo(emptyList(), ReviewInfo(0, arrayListOf(), Pagination())), activity, this, this
        )
        adapter = reviewAdapter
        root.findViewById<RecyclerView>(R.id.review_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reviewAdapter
        }
        refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.review_refresh_layout).apply {
            setOnRefreshListener { onRefreshReviews() }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeBus(this)
        loadFirstPage()
    }

    // The books to review are the shelf's: a sync that changed it renews the strip.
    @Subscribe
    fun onSyncMyBook(event: SyncMyBookEvent) {
        if (event.isSuccess && event.syncType == SyncType.MyBook) {
            adapter?.updateReviewInfo(MyReviewBookInfo(ManagerRegistry.myBookManager.getBooks(),
                ReviewInfo(0, arrayListOf(), Pagination())), "userGetShouldReviewBook")
        }
    }

    // The strip's tap to retry.
    @Subscribe
    fun onRetryShouldReview(event: ShouldReviewRetryEvent) = onRefreshReviews()

    private fun loadFirstPage() {
        adapter?.setShouldReviewLoading(true)
        adapter?.setLoadingState(true)
        presenter.loadMoreComments(null)
    }

    override fun onItemSelected(bookInfo: MyReviewBookInfo, title: String) {
        refreshLayout?.isRefreshing = false
        adapter?.setShouldReviewLoading(false)
        adapter?.updateReviewInfo(bookInfo, title)
    }

    override fun onRetry() {
        refreshLayout?.isRefreshing = false
        adapter?.setShouldReviewLoading(false)
        adapter?.setLoadingState(false)
    }

    override fun onClose() {
        onRetry()
    }

    override fun onDestroyView() {
        unsubscribeBus(this)
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onClickMoreReviewButton(review: Review) {
        // The full review page reads the book's comments oldest first, one a page: it takes the
        // book and the review's place among them.
        review.ebookId.toIntOrNull()?.let { bookId ->
            activity?.let {
                BookDetailNavigator.navigateToFullReviewPage(it, FullReviewInitialData(bookId, review.titleName, review.titleCommentOrder))
            }
        }
    }

    /**
     * The more button of one's own review opens the editor on it; a saved edit updates the row.
     */
    override fun onClickMoreMenu(view: View?, review: Review, rating: Drawable?) {
        WriteCommentDialog.replaceInstance().showForReview(
            fragmentManager, review.commentKey, review.userRating, review.commentMessage,
            CommentDraft(review.titleName, review.userRating, ResourceUtils.isTablet(), false),
            object : CommentCallback {
                override fun onSuccess(comment: String, likeCount: Int, dislikeCount: Int, userReaction: String, success: Boolean) {
                    adapter?.handleLoadEvent(CommentMessage(review.commentKey, userReaction))
                }

                override fun onFailure(response: Int, status: String, throwable: Throwable?) = Unit
            })
    }

    override fun onClickMoreMenuReviewButton(
        isOwnComment: Boolean,
        title: String,
        commentGuid: String,
        position: Int,
        authorGuid: String,
        listItem: List<DialogItemViewModel>,
        callback: CommentCallback
    ) {
        WriteCommentDialog.replaceInstance().showForQuickComment(
            fragmentManager, commentGuid, CommentDraft(title, 0, ResourceUtils.isTablet(), true), callback
        )
    }

    override fun onRefreshReviews() {
        presenter = ReviewPresenterImpl(this, ReviewRepositoryProvider.getInstance())
        loadFirstPage()
    }

    override fun onLoadMoreKeyReceived(data: UserGetUserCommentLoadMoreKeyData?) {
        presenter.loadMoreComments(data)
    }

    override fun onClickReviewListener(book: Book, callback: CommentCallback, position: Int) {
        WriteCommentDialog.replaceInstance().showForBook(
            fragmentManager, book.bookId, -1, CommentDraft(book.bookName, position, ResourceUtils.isTablet(), false), callback
        )
    }

    override fun onClickDeleteButton(book: Book, callback: (status: Boolean) -> Unit) {
        presenter.confirmDelete(book, callback)
    }
}
