package unnamed

/**
 * Posted when the ids known to be in My Cloud change.
 */
class MyCloudUpdatedEvent
