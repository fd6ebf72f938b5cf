/*
 * Plain holder pairing a book id with a reading date string.
 */
package unnamed

class BookReadingDate(
        val bookId: String,
        val readingDate: String
)
