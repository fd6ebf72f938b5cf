/*
 * Declares the click handler that receives the tapped MiniBannerItem.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import unnamed.MiniBannerItem

interface IMiniBannerPresenter {

    fun onClickMiniBanner(miniBannerItem: MiniBannerItem)

}
