package unnamed

/**
 * Carries no data; its type alone tells that a new notification came in.
 */
class NewNotificationEvent
