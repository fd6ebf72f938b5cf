/*
 * Callbacks a recycler-view fragment sends to its presenter. Only the retry tap must be
 * implemented; the close button does nothing by default.
 */
package com.belroto.meb.view.recyclerviewfragment

import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel

interface IBaseRecyclerViewFragmentPresenter {
    fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel)
    fun onClickCloseButton() {}
}
