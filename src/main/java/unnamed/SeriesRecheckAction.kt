package unnamed

/**
 * Behaves the same as SeriesCheckAction and clears the busy flag first.
 */
class SeriesRecheckAction(private val viewModel: FollowViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.busyState.set(false)
        // The lookup key is followerCount converted to text, not a series id.
        val isSeriesFollowed =
            ManagerRegistry.followManager.isFollowing(
                FollowType.SERIES,
                viewModel.followerCount.toString()
            )
        viewModel.setUnfollowing(unfollowing = isSeriesFollowed)
    }
}
