package unnamed

/**
 * Behaves the same as SeriesCheckAction and clears the busy flag first.
 */
class SeriesRecheckAction(private val viewModel: FollowViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.busyState.set(false)
        // The lookup key is the series id converted to text.
        val isSeriesFollowed =
            ManagerRegistry.followManager.isFollowing(
                FollowType.SERIES,
                viewModel.seriesId.toString()
            )
        viewModel.setSeriesFollowed(seriesFollowed = isSeriesFollowed)
    }
}
