/*
 * A FollowBookFailure subtype constructed from a description string.
 */
package unnamed

class FollowBookDescriptionFailure(description: String): FollowBookFailure()
