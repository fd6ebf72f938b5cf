package unnamed

/**
 * Posted when the edit-follow page closes after a follow was changed there.
 */
class MyFollowEditedEvent
