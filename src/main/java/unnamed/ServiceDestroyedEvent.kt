package unnamed

/**
 * The audiobook service was destroyed and its player released.
 */
class ServiceDestroyedEvent
