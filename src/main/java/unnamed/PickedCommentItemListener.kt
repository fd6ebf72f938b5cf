package unnamed

/**
 * Told when a picked comment is chosen.
 */
interface PickedCommentItemListener {
    fun onItem(itemModel: PickedCommentCacheItemViewModel)
}
