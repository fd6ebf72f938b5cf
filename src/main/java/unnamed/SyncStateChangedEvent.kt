package unnamed

/**
 * hasInactiveBooks is accepted but not stored, and no getter exposes it.
 */
class SyncStateChangedEvent(private val state: SyncState, private val notifyUser: Boolean, private val forceRefresh: Boolean, hasInactiveBooks: Boolean) {
    fun getNotifyUser() = notifyUser

    fun getForceRefresh() = forceRefresh

    fun getState() = state
}
