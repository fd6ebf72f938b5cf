package unnamed

/**
 * Clears the busy flag, then reports the series listed state as unfollowing.
 */
class SeriesCheckAction(private val viewModel: FollowViewModel) : () -> Unit {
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
