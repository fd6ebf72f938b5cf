/*
 * Clears followingState first, then asks the follow manager whether the view model's author is
 * followed and stores that answer.
 */
package unnamed

class AuthorRecheckAction(private val viewModel: FollowViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.followingState.set(false)
        viewModel.setAuthorFollowed(
            ManagerRegistry.followManager.isFollowing(
                FollowType.AUTHOR,
                viewModel.userId ?: ""
            )
        )
    }
}
