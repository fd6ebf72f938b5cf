package unnamed

/**
 * The book-name search scope.
 */
object SearchByBookName : SearchType()
