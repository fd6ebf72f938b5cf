package unnamed

/**
 * Carries no data; its type alone tells that the user's notifications were cleared.
 */
class ClearNotificationEvent
