package unnamed

/**
 * One line of a PDF book's table of contents; page is 1-based.
 */
class TocEntry(val title: String, val page: Int, val level: Int)
