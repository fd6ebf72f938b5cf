/*
 * Maps a string code to one of four file kinds, each paired with a ContentType. fromValue checks
 * the entries in declaration order and returns UNKNOWN when none matches.
 */
package unnamed

enum class FileType(
    val value: String,
    val contentType: ContentType,
) {
    PDF("meb", ContentType.BOOK),
    EPUB("mpub", ContentType.BOOK),
    AUDIO("mp3meb", ContentType.AUDIO),
    /**
     * Fallback for unrecognised values. It maps to ContentType.ALL.
     */
    UNKNOWN("", ContentType.ALL);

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
