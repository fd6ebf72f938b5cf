/*
 * Adds a new comment to the view model's list in one of two ways. The choice depends on the last
 * item and on the showingTitle and swipeEnabled flags. It either appends a new comment section or
 * inserts the comment among existing comments and raises the header's count.
 */
package com.belroto.meb.store.bookdetail

import unnamed.BookCommentItem
import unnamed.LoadableItemListViewModel
import unnamed.CommentCountSource
import unnamed.CommentHeaderItem
import unnamed.CommentItemModel
import com.belroto.meb.view.BindableRecyclerViewAdapter
import unnamed.AdapterSpanViewModel

/**
 * Inserts a new comment: creates the comment section after a trailing comment item,
 * or adds the comment before the existing comments and increases the header's count.
 */
class InsertCommentItemFunction(
    private val viewModel: LoadableItemListViewModel,
    private val countSource: CommentCountSource,
    private val spoiled: Boolean
) : (CommentItemModel) -> Unit {
    override fun invoke(comm: CommentItemModel) {
        // Works on a copy, and an empty list adds nothing.
        val items = viewModel.items.toList()
        items.lastOrNull()?.let { lastItem ->
            val showingWithNoRating = viewModel.showingTitle && !viewModel.swipeEnabled
            val commentRatingShowingAndSwipeDisabled = (lastItem is BookCommentItem) && showingWithNoRating
            // Both branches need showingTitle true and swipeEnabled false. A trailing
            // BookCommentItem selects the first branch, and any other last item selects the
            // second.
            val showingWithRatingReview = !commentRatingShowingAndSwipeDisabled && showingWithNoRating
            when {
                commentRatingShowingAndSwipeDisabled -> {
                    viewModel.addItems(listOf(
                        CommentHeaderItem(1, countSource.count(), spoiled, true),
                        comm,
                        AdapterSpanViewModel(BindableRecyclerViewAdapter(listOf()))
                    ), false)
                }
                // Nothing happens here unless some CommentHeaderItem is present.
                showingWithRatingReview -> {
                    (items.firstOrNull { it is CommentHeaderItem } as? CommentHeaderItem)?.let {
                        // For [header, c1, c2] this gives 1, so the new comment lands before c1.
                        // With no comment it is lastIndex, so the comment goes before the final
                        // item.
                        val lastCommentPosition = items.indexOfFirst { it is CommentItemModel }.let { index ->
                            if (index != -1) index else items.lastIndex
                        }
                        viewModel.insertItems(lastCommentPosition, listOf(comm))
                        it.setTotalCount(it.totalCount + 1)
                    }
                }
                else -> Unit
            }
        }
    }
}
