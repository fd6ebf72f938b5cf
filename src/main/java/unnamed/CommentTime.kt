package unnamed

/**
 * A comment's time as the review server sends it: seconds since 1970 with a fraction, as text.
 */
class CommentTime(private val microTime: String?) {
    fun timestamp(): Double = microTime?.toDoubleOrNull() ?: 0.0
}
