/*
 * Single shared instance of AbstractSyncBase that adds no members of its own.
 */
package unnamed

object FollowBookParseFailure : AbstractSyncBase()
