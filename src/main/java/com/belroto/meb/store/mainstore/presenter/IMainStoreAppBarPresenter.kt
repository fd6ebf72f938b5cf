/*
 * App bar actions; onResume and back default to no-ops, and nav calls back.
 */
package com.belroto.meb.store.mainstore.presenter

interface IMainStoreAppBarPresenter {
    fun onResume() {}
    fun onClickCartButton()
    fun onClickSearchButton()
    fun onClickBackButton() {}
    fun onClickNavButton() = onClickBackButton()
}
