/*
 * Declares the callbacks that a content-type row and the toolbar's back and search buttons deliver
 * to the presenter.
 */
package com.belroto.meb.search.selectcontenttype

import unnamed.AdvanceSearchTabState
import unnamed.SearchContentTypeItemViewModel

interface IAdvanceSearchSelectContentTypePresenter {
    fun onContentTypeSelected(itemViewModel: SearchContentTypeItemViewModel)

    fun onClickBack(viewModel: AdvanceSearchTabState)

    fun onClickSearchButton(viewModel: AdvanceSearchTabState)
}
