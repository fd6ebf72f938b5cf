package unnamed

/**
 * The book asked for is hidden on the shelf, so it is not opened.
 */
object BookHidden
