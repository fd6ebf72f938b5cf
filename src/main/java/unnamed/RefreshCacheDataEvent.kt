package unnamed

/**
 * Asks the store tabs to read their cached sections again.
 */
class RefreshCacheDataEvent
