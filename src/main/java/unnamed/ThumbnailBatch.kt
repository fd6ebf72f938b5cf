package unnamed

/**
 * One run of the shelf cover download: when it ran and the books whose covers it got.
 */
class ThumbnailBatch(val time: Long, val successIds: List<Int>) {

    /**
     * True when a book of the given ones has no cover from this run.
     */
    fun needsRefresh(bookIds: List<Int>): Boolean = !successIds.containsAll(bookIds)
}
