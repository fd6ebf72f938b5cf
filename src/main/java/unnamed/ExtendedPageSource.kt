package unnamed

/**
 * Marker type adding nothing to PickedCommentCacheItemPresenter.
 */
interface ExtendedPageSource : PickedCommentCacheItemPresenter
