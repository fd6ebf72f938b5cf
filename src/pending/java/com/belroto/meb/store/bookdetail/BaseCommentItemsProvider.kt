package com.belroto.meb.store.bookdetail

import unnamed.BaseCommentItem
import unnamed.LoadableItemListViewModel

/**
 * Provides the base comment items of the view model.
 *
 * @param viewModel the view model that proposes the filtered base items.
 */
class BaseCommentItemsProvider(private val viewModel: LoadableItemListViewModel) : () -> List<BaseCommentItem> {
    /**
     * Returns a new filtered list on each call, so later changes to the view model's items do not
     * reach it.
     */
    override fun invoke(): List<BaseCommentItem> = viewModel.items.filterIsInstance<BaseCommentItem>()
}
