package com.belroto.meb.store.bookdetail

import unnamed.LoadableItemListViewModel
import unnamed.BookCommentItem

/**
 * Creates a function that passes a rating to the first comment item of the view model.
 *
 * @param viewModel the view model of the detail
 */
class SetRatingFunction(private val viewModel: LoadableItemListViewModel) : (Int) -> Unit {
    /**
     * With no BookCommentItem in the list, the call does nothing; only the first one found is
     * updated.
     */
    override fun invoke(rating: Int) {
        viewModel.items.filterIsInstance<BookCommentItem>().firstOrNull()?.setRating(rating)
    }
}
