/*
 * Callbacks a store search result list invokes for book actions, from opening and buying to
 * subscriptions. Implementers receive the BookItem and, for subscription actions, the subscription
 * and the menu position.
 */
package com.belroto.meb.search

import unnamed.BookItem
import unnamed.BookSubscription

interface StoreSearchResultPresenter {

    fun onClickContinueSubscription(book: BookItem, subscription: BookSubscription, menuPosition: Int)

    fun onClickSubscription(book: BookItem, subscription: BookSubscription, menuPosition: Int)
    fun onClickConfirmToDownloadWithMobileData(book: BookItem)

    fun onClickRestore(book: BookItem)
    fun onClickOpen(book: BookItem, isPoemBook: Boolean = false)
    fun onClickBook(book: BookItem)
    fun onClickFree(book: BookItem)
    fun onClickBuy(book: BookItem)
}
