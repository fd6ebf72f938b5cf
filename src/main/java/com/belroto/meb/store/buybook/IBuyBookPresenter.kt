/*
 * Presenter contract for the buy-book screen: it combines the buy-dialog, flexible-price and
 * buffet-button callbacks with subscription, age, open, buy and logout actions that this package's
 * dialogs call back into.
 */
package com.belroto.meb.store.buybook

import com.belroto.meb.store.mainstore.buffet.viewmodel.IBuffetButtonPresenter

import unnamed.Book
import unnamed.BookSubscription
import unnamed.ScreenContract

interface IBuyBookPresenter : IBuyDialogPresenter, IFlexiblePricePresenter, IBuffetButtonPresenter {
    fun onClickSubscription(book: Book, subscription: BookSubscription, index: Int)

    fun setBookAlterType(book: Book, alterType: Int)

    fun onClickConfirmAge()

    fun onClickContinueSubscription(book: Book, subscription: BookSubscription, index: Int)

    /**
     * isSample comes before the required item, so a caller that keeps its default must pass item
     * by name, as ShowMessageAndOpenBookDialogTask does.
     */
    fun onClickOpen(book: Book, isSample: Boolean = false, item: ScreenContract)

    fun logout(isMander: Boolean = false)

    fun onClickBuyBook(book: Book, item: ScreenContract)
}
