package unnamed

/**
 * A book's file type as the server and the shelf database name it.
 */
enum class ContentFormat(val value: String) {
    PDF("meb"),
    EPUB("mpub"),
    AUDIO("mp3meb"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ContentFormat = values().firstOrNull { it.value == value } ?: UNKNOWN

        @JvmStatic
        fun findByValue(value: String?): ContentFormat = fromValue(value)
    }
}
