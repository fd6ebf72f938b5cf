package com.belroto.meb.store.bookdetail

import unnamed.LoadableItemListViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Creates a function that returns the list of items.
 *
 * @param viewModel the ViewModel of the detail book activity that contains the items.
 */
class ItemsProvider(private val viewModel: LoadableItemListViewModel) : () -> List<IBaseAdapterItemWithDiffCallback> {
    /**
     * Returns a copy, so callers cannot change the view model's items through it.
     */
    override fun invoke(): List<IBaseAdapterItemWithDiffCallback> = viewModel.items.toList()
}
