/*
 * Declares the click handler for a tapped SuggestCategoryGroupItem cell.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import unnamed.SuggestCategoryGroupItem

interface IStoreSuggestCategoryGroupPresenter {

    fun onClickSuggestCategoryItemCell(item: SuggestCategoryGroupItem)

}
