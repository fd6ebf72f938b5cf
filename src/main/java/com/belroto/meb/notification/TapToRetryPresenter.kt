/*
 * Declares the callback for a tap-to-retry row inside a list.
 */
package com.belroto.meb.notification

interface TapToRetryPresenter {

    fun onClickRecyclerViewItemTapToRetry()
}
