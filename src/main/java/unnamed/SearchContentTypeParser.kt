package unnamed

/**
 * Delegates entirely to ContentType.findByData.
 */
fun String.toBookContentType(): ContentType =
    ContentType.findByData(this)
