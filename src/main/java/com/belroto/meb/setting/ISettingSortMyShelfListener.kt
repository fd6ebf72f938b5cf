/*
 * Declares six click callbacks, one per shelf sort key: author, bought date, category, publisher,
 * recent activity, title.
 */
package com.belroto.meb.setting

interface ISettingSortMyShelfListener {
    fun onClickSortShelfAuthor()
    fun onClickSortShelfBoughtDate()
    fun onClickSortShelfCategory()
    fun onClickSortShelfPublisher()
    fun onClickSortShelfRecentActivity()
    fun onClickSortShelfTitle()
}
