package unnamed

/**
 * A flow of author chips; a tap on one hands its name to the presenter.
 */
object FollowStateFactory {
    fun create(authors: List<String>, presenter: PagePresenter, type: Int): FlowLayoutItem =
        FlowLayoutItem(authors.map { BookDetailAuthorItem(it, type) }.toMutableList(), presenter)
}
