/*
 * Click actions for a text button item and for buying or subscribing to a bundle.
 */
package com.belroto.meb.store.mainstore.buffet.viewmodel

import unnamed.TextButtonItem

interface IBuffetButtonPresenter {
    fun onClickButtonItem(item: TextButtonItem)
    fun onClickBuyOrSubScribeBundle()
}
