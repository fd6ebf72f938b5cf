package unnamed

/**
 * Start-up state of the store tabs: the book section a tab starts on. No tab starts on a section;
 * the fragment sets its own when a book is opened from one.
 */
object Bootstrap {
    fun getCacheType(): CachePageType? = null
}
