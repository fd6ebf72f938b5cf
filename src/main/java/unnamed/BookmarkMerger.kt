package unnamed

object BookmarkMerger {

    /**
     * Adds the bookmark unless one at the same chapter and time is there; the list stays in chapter
     * then time order.
     */
    fun merge(bookmarks: List<AudioBookmark>, bookmark: AudioBookmark): List<AudioBookmark> =
        if (bookmarks.any { it.sequence == bookmark.sequence && it.duration == bookmark.duration }) bookmarks
        else (bookmarks + bookmark).sortedWith(compareBy({ it.sequence }, { it.duration }))
}
