/*
 * Inserts a picked-comment item into the view model's list at the given index; a null item leaves
 * the list unchanged.
 */
package com.belroto.meb.store.bookdetail

import kotlinx.coroutines.CoroutineScope
import unnamed.PickedCommentItemViewModel

class PickedCommentCoroutine(
    private val impl: BookDetailPresenterImpl,
    private val index: Int,
    private val item: PickedCommentItemViewModel?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null item inserts nothing.
        impl.viewModel.insertItems(index, listOfNotNull(item))
    }
}
