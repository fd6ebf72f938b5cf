/*
 * Loads one page of comments through the presenter's loader and appends it to the view model, and
 * the presenter's isLoading flag makes any call during a running load return at once. A failed or
 * empty page resets that flag, runs the matching presenter block on Dispatchers.Main and stops.
 * Any other page is mapped into items, the page counter advances, and the list goes to the view
 * model on the main dispatcher.
 */
package com.belroto.meb.store.bookdetail

import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import kotlinx.coroutines.withContext
import unnamed.CommentHeaderItem
import unnamed.CommentListMapper
import unnamed.CommentListUseCase
import kotlinx.coroutines.Dispatchers
import unnamed.AdapterSpanViewModel

class LoadCommentCoroutine(private val presenter: BookDetailPresenterImpl) {
    suspend fun run() {
        if (presenter.isLoading)
            return

        presenter.isLoading = true

        val commentsResult = presenter.commentsLoader.execute(page = presenter.commentPage)

        if (commentsResult.isFailure) {
            presenter.viewModel.swipeEnabled = true
            withContext(Dispatchers.Main) {
                presenter.loadFailureBlock()
            }
            presenter.isLoading = false
            return
        }

        // Swipe is turned off once a load succeeds, whether the page is empty or not.
        presenter.viewModel.swipeEnabled = false

        val result = commentsResult.success!!

        if (result.isEmpty) {
            presenter.isLoading = false
            presenter.viewModel.showingTitle = true
            presenter.viewModel.hasMore = false
            withContext(Dispatchers.Main) {
                presenter.emptyBlock()
            }
            return
        }

        // Both page variants map to the same kind of set, and the mapper gets the negated spoiled
        // flag.
        val commentsSet = when (result) {
            is CommentListUseCase.CommentPage.CommentList ->
                CommentListMapper.mapComments(result.comments, !presenter.spoilDataSource.spoiled)
            is CommentListUseCase.CommentPage.PartialComments ->
                CommentListMapper.mapCommentDtos(result.comments, !presenter.spoilDataSource.spoiled)
        }

        val listItems = mutableListOf<IBaseAdapterItemWithDiffCallback>()
        // With no book, the header shows a rating count of zero.
        val ratingCount = presenter.getBook()?.ratingCount ?: 0

        // The header goes only on the first non-empty page. showingTitle is set after the items
        // are added.
        if (!presenter.viewModel.showingTitle)
            listItems.add(
                    CommentHeaderItem(
                            result.total,
                            ratingCount,
                            presenter.spoilDataSource.spoiled,
                            result.isValid && presenter.isSignedIn()
                    ))

        listItems.addAll(commentsSet.items)

        // The adapter items are wrapped in their own nested adapter and added as a single item
        // after the comments.
        listItems.add(AdapterSpanViewModel(BindableRecyclerViewAdapter(commentsSet.adapterItems)))

        // The page advances only after a successful, non-empty load, so a failed page is requested
        // again on the next call.
        presenter.commentPage++

        withContext(Dispatchers.Main) {
            presenter.titleItem.allItems = listItems
            presenter.viewModel.addItems(listItems, result.hasMore)
        }

        presenter.isLoading = false
        presenter.viewModel.showingTitle = true
    }
}
