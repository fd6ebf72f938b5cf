/*
 * Declares click callbacks for ascending, descending or same-as-shelf series sort order.
 */
package com.belroto.meb.setting

interface ISettingSortBookSeriesListener {
    fun onClickSortBookSeriesAscending()
    fun onClickSortBookSeriesDescending()
    fun onClickSortBookSeriesSameAsShelf()
}
