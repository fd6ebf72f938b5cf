/*
 * Declares what the audiobook screen's click listeners and popup menus call on the presenter, from
 * attaching and destroying the view to applying menu choices. It also extends
 * ReaderBookmarkListener.
 */
package com.belroto.meb.audiobook.ui

import unnamed.AudioBookView
import unnamed.ReaderBookmarkListener

interface AudioBookPresenter: ReaderBookmarkListener {

    fun onViewDestroyed()

    fun attachView(view: AudioBookView)

    /**
     * Receives the minutes of the chosen sleep-timer menu item.
     */
    fun setSleepTimer(minutes: Int)

    fun onClickBookmark()

    /**
     * The no-argument overload is the one AudioBookChapterClickListener calls.
     */
    fun onClickChapter()

    fun onClickSpeed()

    fun onClickTapToRetry()

    fun syncProgress(syncNow: Boolean)

    fun setSpeed(speed: Float)

    fun onClickTapToRetryChapter()

    fun onClickChapter(chapter: BookChapterModel)

    fun onClickSleepTimer()
}
