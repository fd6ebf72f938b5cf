/*
 * Click callbacks of the tap-to-retry error screen: close or retry.
 */
package com.belroto.meb.store.bookdetail

interface BookDetailTapToRetryFragmentPresenter {
    fun onClickCloseButton()
    fun onClickTapToRetry()
}
