/*
 * Accepts a follow-list error as a function value and discards it.
 */
package unnamed

object FollowListErrorConsumer : Function1<FollowListError, Unit> {
    override fun invoke(it: FollowListError) {
	consume(it)
    }

    fun consume(it: FollowListError) = Unit
}
