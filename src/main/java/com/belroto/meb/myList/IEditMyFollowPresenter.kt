/*
 * Presenter contract for the follow-editing list, adding an edit-tap handler to the base
 * recycler-view presenter callbacks.
 */
package com.belroto.meb.myList

import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import unnamed.EditFollowViewModel

interface IEditMyFollowPresenter : IBaseRecyclerViewFragmentPresenter {

    fun onClickEditFollow(viewModel: EditFollowViewModel)

}
