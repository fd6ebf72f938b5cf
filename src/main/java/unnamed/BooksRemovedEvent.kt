package unnamed

/**
 * Posted when books leave the shelf.
 */
class BooksRemovedEvent(val bookIds: List<Int>)
