/*
 * Handler that accepts a FollowListError and does nothing with it.
 */
package unnamed

internal object IgnoreResultHandler : (FollowListError) -> Unit {
    override fun invoke(error: FollowListError) = Unit
}
