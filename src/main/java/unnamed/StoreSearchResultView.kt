/*
 * Contract that the store search result presenter calls. It covers the empty state, retry, list,
 * filters, menu and dialog, along with per-item playback events such as queueing, progress,
 * preparation, play and buffering state, repeat mode and list edits.
 */
package unnamed

/**
 * The store search's result screen, as its presenter drives it.
 */
interface StoreSearchResultView {
    fun showEmptyState()
    fun hideEmptyState()
    fun hideRetry()
    fun showBookList()
    fun showFilters()
    fun onTrackChanged(bookItem: BookItem)
    fun onTrackQueued(bookItem: BookItem, filter: BookSubscription)
    fun onTrackProgress(bookItem: BookItem, filter: BookSubscription, played: Int, duration: Int)
    fun onTrackPrepared(bookItem: BookItem, ready: Boolean)
    /**
     * playing and buffering are separate flags, so one call can report both.
     */
    fun onTrackStateChanged(bookItem: BookItem, playing: Boolean, buffering: Boolean)
    fun onRepeatModeChanged(mode: Int)
    fun onTrackRemoved(item: BookItem)
    fun onTrackAdded(item: BookItem)
    fun openBookDetailPage(item: BookItem)
    fun onTrackSkipped(item: BookItem)
    fun onTrackFavorited(item: BookItem)
    fun onTrackShared(item: BookItem)
    fun onTrackReordered(item: BookItem)
    fun onBackPressed()
    fun showMenu()
    fun dismissDialog()
}
