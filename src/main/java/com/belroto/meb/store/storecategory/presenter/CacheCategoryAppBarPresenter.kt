/*
 * Forwards app bar back, cart and search clicks to the PageCallbacks set by updateAppBar. Before
 * that call, or after clearAppBar, the clicks do nothing.
 */
package com.belroto.meb.store.storecategory.presenter

import unnamed.AppBarPresenterListener
import unnamed.PageCallbacks

class CacheCategoryAppBarPresenter : AppBarPresenterListener{
    var view: PageCallbacks? = null

    override fun updateAppBar(view: PageCallbacks) {
        this.view = view
    }

    override fun onClickBackButton() {
        view?.onDismiss()
    }

    override fun onClickCartButton() {
        view?.openCart()
    }

    override fun onClickSearchButton() {
        view?.openSearch()
    }

    override fun clearAppBar() {
        view = null
    }

}
