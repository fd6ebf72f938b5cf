package unnamed

/**
 * The stored bookmarks of an audiobook, after a load or a change.
 */
class BookmarksLoadedEvent(val bookId: Int, val items: List<AudioBookmark>)
