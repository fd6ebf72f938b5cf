/*
 * The presenter calls these methods to bind the player model, show or hide the controls, and open
 * the bookmark, chapter, sleep-timer and speed pickers. Each picker gets a selectedIndex along
 * with its list.
 */
package unnamed

import com.belroto.meb.audiobook.ui.BookChapterModel

/**
 * The audiobook screen as its presenter drives it.
 */
interface AudioBookView {
    fun bindViewModel(viewModel: AudioPlayerViewModel)

    fun setControlsVisible(visible: Boolean)

    fun showBookmarks(bookmarks: List<BookmarkItem>)

    fun updateBookmarks(bookmarks: List<BookmarkItem>)

    fun dismissBookmarkDialog()

    fun showChapterList(selectedIndex: Int, chapters: List<BookChapterModel>)

    fun showTimerChoices(selectedIndex: Int, choices: List<AudioSleepPopupItem>)

    fun showSpeedChoices(selectedIndex: Int, choices: List<AudioSpeedPopupItem>)
}
