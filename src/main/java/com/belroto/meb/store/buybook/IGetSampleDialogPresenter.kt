/*
 * Button callbacks of the sample dialog, implemented inline by ShowMessageAndOpenBookDialogTask.
 */
package com.belroto.meb.store.buybook

interface IGetSampleDialogPresenter {
    fun onClickOpenBook()
    fun onClickGoToShelf()
    fun onClickKeepShopping()
}
