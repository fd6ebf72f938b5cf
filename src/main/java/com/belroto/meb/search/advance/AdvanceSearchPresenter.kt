package com.belroto.meb.search.advance

import unnamed.AdvanceSearchScreenView
import unnamed.AdvanceSearchViewModel

/**
 * Actions the advance search screen forwards to its presenter; the view is attached and detached
 * around use.
 */
interface AdvanceSearchPresenter {
    fun attachView(view: AdvanceSearchScreenView)
    fun detachView()
    fun onClickBack()
    fun onClickCategory()
    fun onClickContentType()
    fun onClickReset(viewModel: AdvanceSearchViewModel)
    /**
     * A null or empty tab name means searching with the current tab name.
     */
    fun onClickSearchButton(tabName: String? = null)
    fun onClickSortByDate()
    fun onClickSortByPrice()
    fun setPriceRange(fromPrice: Int, toPrice: Int)
}
