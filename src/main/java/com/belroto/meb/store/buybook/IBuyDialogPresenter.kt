/*
 * Cart, checkout, coin payment and keep-shopping actions; coin payment defaults fromCart to false.
 */
package com.belroto.meb.store.buybook

import unnamed.Book

interface IBuyDialogPresenter {

    fun onClickShowCart()

    fun onClickGotoCheckoutPage()

    fun onClickPayWithMebCoin(books: List<Book>, fromCart: Boolean = false)

    fun onClickContinueShopping()
}
