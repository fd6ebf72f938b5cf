package unnamed

import java.util.Date

/**
 * Posted when a review of a book from the should-review list was sent.
 */
class ReviewSuccessEvent(
    val book: Book,
    val text: String,
    val publishDate: Date,
    val commentKey: String,
    val chapterId: Int,
    val position: Int,
    val private: Boolean
)
