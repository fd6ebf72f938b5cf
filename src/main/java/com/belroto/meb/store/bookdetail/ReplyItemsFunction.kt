package com.belroto.meb.store.bookdetail

import unnamed.LoadableItemListViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Creates a function that adds the reply items to a certain position.
 *
 * @param viewModel the ViewModel of the detail book activity to add the items.
 */
class ReplyItemsFunction(private val viewModel: LoadableItemListViewModel) :
        (Int, List<IBaseAdapterItemWithDiffCallback>) -> Unit {
    override fun invoke(index: Int, reply: List<IBaseAdapterItemWithDiffCallback>) {
        // The index is passed to insertItems unchanged, so it must be a valid position in the
        // current item list.
        viewModel.insertItems(index, reply)
    }
}
