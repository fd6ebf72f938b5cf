package com.belroto.meb.store.bookdetail

import unnamed.LoadableItemListViewModel
import unnamed.RatingOnlyCommentItemViewModel
import unnamed.AdapterSpanViewModel

/**
 * Creates a function that appends an item to the list of items.
 *
 * @param viewModel the ViewModel of the detail book activity to add the item.
 */
class AppendItemFunction(private val viewModel: LoadableItemListViewModel) : (RatingOnlyCommentItemViewModel) -> Unit {
    override fun invoke(item: RatingOnlyCommentItemViewModel) {
        // Only the first AdapterSpanViewModel is used; without one the item is dropped.
        val adapterItem = viewModel.items.firstOrNull { it is AdapterSpanViewModel } as? AdapterSpanViewModel
        adapterItem?.let {
            // Builds a new list and hands it over through updateItems rather than changing the
            // adapter's list in place.
            val adapterItems = it.adapter.getItems().toMutableList()
            adapterItems.add(item)
            it.adapter.updateItems(adapterItems)
        }
    }
}
