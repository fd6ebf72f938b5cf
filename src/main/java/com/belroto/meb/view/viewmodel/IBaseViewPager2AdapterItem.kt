/*
 * Contract for pages of a ViewPager2 adapter: each page builds its fragment and compares itself
 * with others for diffing.
 */
package com.belroto.meb.view.viewmodel

import androidx.fragment.app.Fragment

interface IBaseViewPager2AdapterItem {
    companion object {
        const val LOADING_BOOK_CELL_ITEM_ID = -2L
        const val TAP_TO_RETRY_BOOK_CELL_ITEM_ID = -1L
        /**
         * Negative ids for loading and retry pages cannot clash with default ids, since positions
         * start at 0.
         */
        val removableItemType = listOf(
            TAP_TO_RETRY_BOOK_CELL_ITEM_ID,
            LOADING_BOOK_CELL_ITEM_ID
        )
    }
    /**
     * Default id is the position, e.g. position 3 gives 3L.
     */
    fun getViewPager2ItemId(position: Int): Long = position.toLong()
    fun createViewPager2ItemFragment(): Fragment
    fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean
    fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean
}
