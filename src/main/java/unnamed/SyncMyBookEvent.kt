package unnamed

/**
 * The outcome of a shelf sync, by what was synced.
 */
class SyncMyBookEvent(val isSuccess: Boolean, val syncType: SyncType)
