package unnamed

/**
 * Maps a file type string to its format and search content type.
 */
enum class FileType(
    val value: String,
    val contentType: SearchContentType,
) {
    PDF("meb", SearchContentType.BOOK),
    EPUB("mpub", SearchContentType.BOOK),
    AUDIO("mp3meb", SearchContentType.AUDIO),
    /**
     * Fallback for unrecognised values. It maps to SearchContentType.ALL.
     */
    UNKNOWN("", SearchContentType.ALL);

    companion object {
        @JvmStatic
        fun fromValue(value: String): FileType {
            for (type in values()) {
                if (value == type.value) {
                    return type
                }
            }

            return UNKNOWN
        }
    }
}
