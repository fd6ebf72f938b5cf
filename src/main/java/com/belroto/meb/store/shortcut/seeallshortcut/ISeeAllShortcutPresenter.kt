/*
 * Declares the presenter contract for the list of all shortcuts by merging the base presenter,
 * recycler-fragment and list-row click contracts. Its default members route getItemViewModel to
 * adapterItemViewModel and loadData to loadShortcuts, so implementers only supply those two.
 */
package com.belroto.meb.store.shortcut.seeallshortcut

import com.belroto.meb.store.shortcut.seeallshortcut.adapteritem.presenter.IShortcutListviewPresenter
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import unnamed.BasePresenter

interface ISeeAllShortcutPresenter : BasePresenter, IBaseRecyclerViewFragmentPresenter, IShortcutListviewPresenter {

    // region >> Unique
    val adapterItemViewModel: BaseRecyclerviewAdapterItemViewModel

    fun loadShortcuts()

    fun onClickClearSearchInput()

    fun onSearchTextChanged(text: String)

    fun getItemViewModel(): BaseRecyclerviewAdapterItemViewModel = adapterItemViewModel

    fun loadData() = loadShortcuts()

    // endregion

}
