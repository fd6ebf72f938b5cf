package unnamed

/**
 * Posted on the bus when the current app theme changed.
 */
class ThemeUpdatedEvent
