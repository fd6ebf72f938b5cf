package unnamed

/**
 * extra is accepted but not stored, and no getter exposes it.
 */
class SyncStateChangedEvent(private val state: SyncState, private val hasMore: Boolean, private val isRefreshing: Boolean, extra: Boolean) {
    fun getHasMore() = hasMore

    fun getIsRefreshing() = isRefreshing

    fun getState() = state
}
