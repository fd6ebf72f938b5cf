package unnamed

/**
 * The authors of a book's author text, which joins several with "/" or ",".
 */
object AuthorNamesFactory {
    fun create(authorText: String): List<String> =
        authorText.split("/", ",").map { it.trim() }.filter { it.isNotEmpty() }
}
