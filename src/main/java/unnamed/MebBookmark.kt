package unnamed

/**
 * A bookmark of the FBReader-based EPUB reader: the start and end offsets of the marked text,
 * written as "start:end".
 */
class MebBookmark(var start: Int = 0, var end: Int = 0) {

    override fun toString() = "$start:$end"

    /**
     * Reads "start:end" back; a missing or non-numeric part becomes 0.
     */
    fun parse(value: String?) {
        val parts = value?.split(":").orEmpty()
        start = parts.getOrNull(0)?.toIntOrNull() ?: 0
        end = parts.getOrNull(1)?.toIntOrNull() ?: 0
    }
}
