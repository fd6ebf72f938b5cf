package unnamed

/**
 * Why the followed books could not be loaded.
 */
sealed class FollowBookFailure : AbstractSyncBase() {
    object NotFound : FollowBookFailure()
    object ParseError : FollowBookFailure()
    object ConnectionError : FollowBookFailure()
    class Message(val description: String) : FollowBookFailure()
}
