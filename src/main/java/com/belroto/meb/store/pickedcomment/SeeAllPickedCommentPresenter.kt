/*
 * Pages picked comments of one cache type into a tap-to-retry list view. loadPage asks
 * CommentRepository for a page, and a per-request CommentLoadCallback writes the result back. The
 * callback records the page and total page count, caches each comment by key in commentsById, and
 * shows view models built from those comments. Scroll, tap-to-retry and reset all funnel into
 * loadPage, and item clicks look comments up in the same map, so they act only on comments from
 * pages already loaded. Nothing runs until attachView supplies a non-null view.
 */
package com.belroto.meb.store.pickedcomment

import com.belroto.meb.notification.TapToRetryPresenter
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import unnamed.CommentItem
import unnamed.CommentRepository
import unnamed.CommentViewModelFactory
import unnamed.LifecycleScoped
import unnamed.PickedCommentCacheItemViewModel
import unnamed.ReviewLoadCallback
import unnamed.SeeAllPickedCommentViewModel
import unnamed.TapToRetryView

class SeeAllPickedCommentPresenter(private val cacheType: String): LifecycleScoped, IBaseRecyclerViewFragmentPresenter, TapToRetryPresenter {
    internal val commentsById: MutableMap<String, CommentItem> = mutableMapOf()
    private var view: TapToRetryView? = null
    /**
     * Starts at 0 with totalPages 1, so hasNextPage is true before the first load; both values
     * change only on a successful load.
     */
    internal var currentPage = 0
    internal var totalPages = 1

    fun attachView(view: TapToRetryView?) {
        this.view = view
    }

    fun loadPage(page: Int) {
        val localView = view ?: return

        // A request in flight blocks a second one; this method does not set the loading flag
        // itself.
        if (localView.isLoading()) return

        localView.hideTapToRetry()

        CommentRepository.loadPickedComments(
            cacheType,
            page,
            CommentLoadCallback(
                localView,
                this,
                page
            )
        )
    }

    fun hasNextPage(): Boolean = currentPage < totalPages

    fun loadNextPage() = loadPage(currentPage + 1)

    /**
     * The page counters are not reset here; they change only when page 1 arrives.
     */
    fun reset() {
        commentsById.clear()
        loadPage(1)
    }

    override fun onItemClick(itemModel: PickedCommentCacheItemViewModel) {
        val localView = view ?: return

        commentsById[itemModel.commentKey]?.let { comment ->
            localView.runWithState(
                comment,
                { bindItem(itemModel) }
            )
        }
    }

    fun onScrollIfNeeded(position: Int, itemCount: Int) {
        val localView = view ?: return
        if (!hasNextPage()) return
        // Only the last position triggers a load: with itemCount 20, position 19 loads currentPage
        // + 1.
        if (position != itemCount - 1) return
        if (localView.isTapToRetryShown()) return

        loadNextPage()
    }

    fun bindItem(viewModel: PickedCommentCacheItemViewModel) {
        val comment = commentsById[viewModel.commentKey] ?: return

        view?.showErrorCode(comment.bookId, comment.bookName)
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        loadNextPage()
    }

    override fun onClickRecyclerViewItemTapToRetry() {
        loadNextPage()
    }

    private class CommentLoadCallback(
        private val view: TapToRetryView,
        private val presenter: SeeAllPickedCommentPresenter,
        private val requestedPage: Int
    ) : ReviewLoadCallback {
        /**
         * A failure leaves currentPage unchanged, so a retry through loadNextPage asks for the
         * same page again: after page 2 loaded and page 3 failed, a retry requests 3.
         */
        override fun onFailure(errorCode: Int, failureDescription: String?, t: Throwable?) {
            when (errorCode) {
                -1 -> view.showError()
                11 -> {
                    view.setLoading(false)
                    view.showTapToRetry(false)
                }
                else -> view.hideLoadingAndShowTapToRetry(failureDescription)
            }
        }

        override fun onLoaded(commentList: MutableList<CommentItem>?, totalPages: Int) {
            presenter.totalPages = totalPages
            presenter.currentPage = requestedPage

            val viewModels = mutableListOf<SeeAllPickedCommentViewModel>()

            // A null list shows an empty list but still updates the counters; a repeated
            // commentKey overwrites the earlier entry.
            commentList?.forEach { comment ->
                viewModels.add(CommentViewModelFactory.create(comment))
                presenter.commentsById[comment.commentKey] = comment
            }

            view.setLoading(false)
            view.showItems(viewModels)
        }
    }
}
