package com.belroto.meb.store.mainstore.adapteritem.presenter

import cn.dalvavex.infiniteindicator.OnPageClickListener

/**
 * Extends OnPageClickListener, so implementers also supply its banner callbacks besides the retry
 * click.
 */
interface IStoreBannerPresenter : OnPageClickListener {

    fun onClickTapToRetryBanner()

}
