package com.belroto.meb.store.bookdetail

import unnamed.BaseListItem
import unnamed.LoadableItemListViewModel

/**
 * Provides the base comment items of the view model.
 *
 * @param viewModel the view model that proposes the filtered base items.
 */
class BaseCommentItemsProvider(private val viewModel: LoadableItemListViewModel) : () -> List<BaseListItem> {
    /**
     * Returns a new filtered list on each call, so later changes to the view model's items do not
     * reach it.
     */
    override fun invoke(): List<BaseListItem> = viewModel.items.filterIsInstance<BaseListItem>()
}
