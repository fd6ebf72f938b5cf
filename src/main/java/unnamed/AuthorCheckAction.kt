/*
 * Clears followingState, then stores whether the follow manager reports the author with the view
 * model's userId as followed.
 */
package unnamed

class AuthorCheckAction(val viewModel: FollowViewModel) : Function0<Unit> {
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
