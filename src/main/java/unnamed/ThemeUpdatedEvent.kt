package unnamed

/**
 * Carries no data; its type alone tells that the app's theme was changed.
 */
class ThemeUpdatedEvent
