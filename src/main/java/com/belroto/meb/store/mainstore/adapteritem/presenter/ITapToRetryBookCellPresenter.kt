/*
 * Declares the click handler that receives the tapped TapToRetryBookCell.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import unnamed.TapToRetryBookCell

interface ITapToRetryBookCellPresenter {

    fun onClickTapToRetryBookCell(tapToRetryCell: TapToRetryBookCell)

}
