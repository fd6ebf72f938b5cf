/*
 * Contract for the categories screen presenter: attach and detach a list view, and react to item,
 * search and back clicks.
 */
package com.belroto.meb.search.categories

import unnamed.ListViewCallback
import unnamed.SearchCategoryAdapterItem

interface AdvanceSearchCategoriesPresenter {

    fun attach(view: ListViewCallback)
    fun detach()
    fun onClickSearchCategoryItem(item: SearchCategoryAdapterItem)
    fun onClickSearchButton()
    fun onClickBack()
}
