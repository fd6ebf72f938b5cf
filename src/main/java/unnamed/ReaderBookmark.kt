package unnamed

/**
 * A text value together with its start and end offsets.
 */
interface ReaderBookmark {

    val value: String?

    val start: Int

    val end: Int

    fun get(): String? = value

    /** Renames the bookmark. */
    fun set(value: String)

}
