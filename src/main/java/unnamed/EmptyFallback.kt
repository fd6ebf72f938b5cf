/*
 * Single shared FollowListError instance with no state of its own.
 */
package unnamed

object EmptyFallback : FollowListError()
