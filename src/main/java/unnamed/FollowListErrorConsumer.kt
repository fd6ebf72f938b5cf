package unnamed

/**
 * Discards every FollowListError so a result chain can end without handling the error.
 */
object FollowListErrorConsumer : ResultFunction<FollowListError, Unit> {
    override fun invoke(it: FollowListError) {
	consume(it)
    }

    fun consume(it: FollowListError) = Unit
}
