package unnamed

/**
 * Event sink; the pinned index accompanies the item list.
 */
interface AnalyticsTracker {
    val state: StoreSearchState
    fun trackEvent(eventName: String)
    fun trackEventWithValue(eventName: String, value: Int)
    fun trackEventWithItems(eventName: String, items: List<Book>, pinnedItemIndex: Int)

    companion object
}
