package unnamed

/**
 * Clears the busy flag, then reports whether the series is followed (setSeriesFollowed).
 */
class SeriesCheckAction(private val viewModel: FollowViewModel) : () -> Unit {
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
