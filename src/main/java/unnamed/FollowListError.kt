/*
 * Failure kinds for a follow list: a missing token, or a generic error.
 */
package unnamed

sealed class FollowListError () {
    object TokenMissingError : FollowListError()
    object GenericFollowListError : FollowListError()
}
