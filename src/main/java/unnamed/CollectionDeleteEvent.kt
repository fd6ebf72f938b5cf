package unnamed

/**
 * Posted when a collection is deleted.
 */
class CollectionDeleteEvent
