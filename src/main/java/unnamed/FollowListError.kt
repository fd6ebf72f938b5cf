package unnamed

/**
 * Sealed root with no subtypes declared here.
 */
sealed class FollowListError ()
