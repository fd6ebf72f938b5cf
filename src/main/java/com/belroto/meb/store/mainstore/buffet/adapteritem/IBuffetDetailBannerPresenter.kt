/*
 * Banner click actions: buy or subscribe to a bundle, or change buffet store.
 */
package com.belroto.meb.store.mainstore.buffet.adapteritem

import android.view.View

interface IBuffetDetailBannerPresenter {
    fun onClickBuyOrSubScribeBundle()
    fun onClickChangeBuffetStore(view: View)
}
