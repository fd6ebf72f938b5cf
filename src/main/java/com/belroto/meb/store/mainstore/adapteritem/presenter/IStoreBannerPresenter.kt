/*
 * Adds a tap-to-retry banner handler on top of BannerPresenter's members.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import unnamed.BannerPresenter

interface IStoreBannerPresenter : BannerPresenter {

    fun onClickTapToRetryBanner()

}
