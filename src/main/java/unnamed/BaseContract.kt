package unnamed

/**
 * The contract of a picked comment list presenter: a tap on a comment row.
 */
typealias BaseContract = PickedCommentCacheItemPresenter
