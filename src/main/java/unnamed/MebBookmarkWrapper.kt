package unnamed

/**
 * Adapts MebBookmark to ReaderBookmark; the value is its toString form and setting it parses back into
 * the same instance.
 */
class MebBookmarkWrapper(mebBookmark: MebBookmark) : ReaderBookmark {
    val mebBookmark: MebBookmark
    override val start: Int
        get() = mebBookmark.start
    override val end: Int
        get() = mebBookmark.end
    /**
     * Assigning null passes null on to parse.
     */
    override var value: String?
        get() = mebBookmark.toString()
        set(newValue) { mebBookmark.parse(newValue) }

    override fun set(value: String) {
        this.value = value
    }

    init {
        this.mebBookmark = mebBookmark
    }

    companion object
}
