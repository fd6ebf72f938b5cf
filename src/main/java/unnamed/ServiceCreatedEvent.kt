package unnamed

/**
 * The audiobook service was created and its player exists.
 */
class ServiceCreatedEvent
