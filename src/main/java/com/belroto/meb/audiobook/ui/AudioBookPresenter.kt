package com.belroto.meb.audiobook.ui

import unnamed.AudioBookView
import unnamed.ReaderBookmarkListener

/**
 * Actions the audiobook screen forwards from its views, popups and toolbar.
 */
interface AudioBookPresenter: ReaderBookmarkListener {

    fun loadBook()

    fun showOptions(options: AudioBookView)

    /**
     * Receives the value of the chosen chapter menu item.
     */
    fun selectChapter(idx: Int)

    fun onClickBookmark()

    fun onClickChapter()

    fun onClickSpeed()

    fun onClickTapToRetry()

    fun setLoading(isLoading: Boolean)

    fun setSpeed(speed: Float)

    fun onClickTapToRetryChapter()

    fun onClickChapter(chapter: BookChapterModel)

    fun onClickSleepTimer()
}
