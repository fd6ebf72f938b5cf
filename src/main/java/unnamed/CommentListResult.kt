package unnamed

/**
 * One page of the comment list split for the detail screen: full comments as rows, and the
 * ratings without text for the horizontal rating list under them.
 */
class CommentListResult(
    val items: List<CommentItemModel>,
    val adapterItems: List<RatingOnlyCommentItemViewModel>
)
