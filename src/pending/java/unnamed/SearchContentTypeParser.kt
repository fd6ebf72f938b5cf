package unnamed

/**
 * Delegates entirely to SearchContentType.parse.
 */
fun String.toBookContentType(): SearchContentType =
    SearchContentType.parse(this)
