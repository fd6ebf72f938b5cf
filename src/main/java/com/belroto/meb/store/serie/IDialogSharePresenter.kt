/*
 * Declares one click callback per share target, each given the shared item's id.
 */
package com.belroto.meb.store.serie

interface IDialogSharePresenter {
    fun onClickShareFacebook(itemName: String, itemId: String)
    fun onClickShareLine(itemId: String)
    fun onClickShareSellerLink(bookId: String)
    fun onClickShareTwitter(itemId: String)
}
