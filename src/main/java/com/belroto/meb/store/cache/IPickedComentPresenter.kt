/*
 * Presenter contract joining picked-comment item callbacks and recycler fragment callbacks, plus
 * refresh and next-page loading.
 */
package com.belroto.meb.store.cache

import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import unnamed.PickedCommentItemPresenter

interface IPickedComentPresenter : PickedCommentItemPresenter,
    IBaseRecyclerViewFragmentPresenter {
    fun refresh()
    fun loadComments()
}
