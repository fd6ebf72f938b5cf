package unnamed

/**
 * Posted when a sync has changed the stored collections.
 */
class CollectionUpdateFromSyncEvent
