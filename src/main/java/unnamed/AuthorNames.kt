package unnamed

/**
 * Author names as the book detail shows them.
 */
object AuthorNames {
    /** Runs of four spaces become one and the ends are trimmed; null stays null. */
    fun normalize(name: String?): String? = name?.trimSpaces()
}
