package unnamed

/**
 * A saved listening position: chapter, second within it, and when it was saved (ms).
 */
data class AudioPosition(val chapter: Int, val page: Int, val time: Long)
