package unnamed

/**
 * Posted on the bus after a follow or unfollow succeeds.
 */
class FollowChangeEvent

typealias FollowChangedEvent = FollowChangeEvent
