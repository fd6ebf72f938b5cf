package unnamed

/**
 * The player moved to another chapter of the book.
 */
class TrackChangedEvent(val bookId: Int, val sequenceNo: Int, val chapterId: Int)
