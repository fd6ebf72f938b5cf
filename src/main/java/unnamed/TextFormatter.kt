package unnamed

/**
 * Text from the server as the book detail shows it.
 */
object TextFormatter {
    /** The ends are trimmed; null stays null. */
    fun format(text: String?): String? = text?.trim()
}
