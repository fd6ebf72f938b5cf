/*
 * Callback contract for a tap-to-retry click that takes no arguments.
 */
package com.belroto.meb.store.bookdetail

interface BookDetailViewPagerTapToRetryListener {
    fun onClickBookDetailViewPagerTapToRetry()
}
