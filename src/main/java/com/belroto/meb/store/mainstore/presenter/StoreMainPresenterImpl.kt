/*
 * Routes app bar actions: the cart and search buttons open those screens through the view. onBack,
 * onSearch and onMore start manager refreshes of the follow list, cloud and cart, and onResume
 * does nothing.
 */
package com.belroto.meb.store.mainstore.presenter

import unnamed.ManagerRegistry
import unnamed.MainStoreAppBarCallbacks
import unnamed.PageCallbacks

class StoreMainPresenterImpl(private val view: PageCallbacks) : MainStoreAppBarCallbacks {
    override fun onResume() {
    }

    override fun onBack() {
        ManagerRegistry.followManager.fetchFollowList(onSuccess = {
        }, onFail = {
        })
    }

    override fun onSearch() {
        ManagerRegistry.myCloudManager.refresh(false)
    }

    override fun onMore() {
        ManagerRegistry.shoppingCart.refreshCart()
    }

    override fun onClickCartButton() {
        view.openCart()
    }

    override fun onClickSearchButton() {
        view.openSearch()
    }
}
