package unnamed

/**
 * The authors of a book's author text, which joins several with "/" or ",".
 */
object AuthorIdFactory {
    fun create(authorText: String): List<String> =
        authorText.split("/", ",").map { it.trim() }.filter { it.isNotEmpty() }
}
