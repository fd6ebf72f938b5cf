package unnamed

import java.util.Locale

/**
 * A user's reading state of one book, as the mybooks table keeps it.
 */
class BookmarkRecord {
    var userName: String? = null
    var bookId = 0
    var lastOpenDate: String? = null
    var currentPage = 0
    var currentChapter = 0
    var bookmark: String? = null

    /**
     * User names that differ only in case give the same key, so the records of a conflicting user
     * name meet those of the user they belong to.
     */
    fun getKey(): String = userName.orEmpty().lowercase(Locale.getDefault()) + ":" + bookId
}
