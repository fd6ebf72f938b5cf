package unnamed

/**
 * A picked comment list's presenter: a tap on a card opens the comment, a tap in the comment opens its book.
 */
interface PickedCommentItemPresenter : PickedCommentPresenter {
    fun onItemClicked(item: PickedCommentCacheItemViewModel)
}
