/*
 * A single shared FollowListError instance that carries no data.
 */
package unnamed

object EmptyFollowListError : FollowListError()
