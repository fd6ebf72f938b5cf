package unnamed

/**
 * After a follow or unfollow of the book's author or series succeeds: the request is no longer
 * pending and the button shows the new state.
 */
class AuthorFollowCallback(private val viewModel: FollowViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.followingState.set(false)
        viewModel.setAuthorFollowed(true)
    }
}

class AuthorUnfollowCallback(private val viewModel: FollowViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.followingState.set(false)
        viewModel.setAuthorFollowed(false)
    }
}

class SeriesFollowCallback(private val viewModel: FollowViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.busyState.set(false)
        viewModel.setSeriesFollowed(true)
    }
}

class SeriesUnfollowCallback(private val viewModel: FollowViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.busyState.set(false)
        viewModel.setSeriesFollowed(false)
    }
}
