package unnamed

/**
 * A row of the audiobook chapter list; the progress icon shows on the chapter being played.
 */
class ChapterListItem(val sequenceNo: Int, val chapterId: Int, val label: String, val isProgressStarted: Boolean)
