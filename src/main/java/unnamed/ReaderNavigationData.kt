/*
 * Wraps a single book id as an immutable data class with value equality.
 */
package unnamed

data class ReaderNavigationData(val bookId: Int)
