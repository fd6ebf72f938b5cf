package unnamed

/**
 * Returns null when first is null; only first is mapped, second is not used.
 */
fun ShelfPairHolder.mapToBookDetailPickedCommentItem(): PickedCommentItemViewModel? =
    first?.let { PickedCommentItemViewModel(it.mapToCacheItemViewModel()) }
