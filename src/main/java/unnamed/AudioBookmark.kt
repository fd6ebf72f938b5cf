/*
 * Bookmark for an audio position, serialized to JSON as its value; start reads the duration, end
 * the sequence, and set renames it.
 */
package unnamed

data class AudioBookmark(
    val username: String,
    val bookId: Int,
    val sequence: Int,
    val duration: Long,
    var name: String? = null
) : ReaderBookmark {
    override val value: String
        get() = JsonUtil.toJson(this)
    override val start: Int
        get() = duration.toInt()
    override val end: Int
        get() = sequence

    override fun set(value: String) {
        name = value
    }
}
