package unnamed

/**
 * Singleton variant of FollowListError.
 */
object EmptyState5 : FollowListError()
