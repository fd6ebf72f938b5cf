/*
 * Declares callbacks for view resume, pause, clicks and banner retry taps.
 */
package com.belroto.meb.view.banner

interface IBannerPresenter {
    fun onViewResume()

    fun onViewPause()

    fun onViewClicked()

    fun onBannerTapToRetryClicked()

}
