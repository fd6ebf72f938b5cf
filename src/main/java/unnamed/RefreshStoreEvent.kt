package unnamed

/**
 * Asks the store tab of this type, or every store tab for UNKNOWN, to reload.
 */
class RefreshStoreEvent(val storeType: StoreTabType)
