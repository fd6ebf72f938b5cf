/*
 * Declares the click handler for a SeriesBookItem cell inside a book group.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import unnamed.SeriesBookItem

interface IStoreBookGroupPresenter {

    fun onClickGroupBookCell(subGroupBookItem: SeriesBookItem)

}
