/*
 * Takes a comment item with author, date, text and rating figures; construction formats the
 * average and count into a rating text, and PickedCommentDialogViewModel aliases this class.
 */
package unnamed

class CommentRatingText(
        commentViewModel: PickedCommentItem,
        isEdited: Boolean,
        commentId: Int?,
        authorName: String?,
        displayDate: String?,
        contentText: String?,
        ratingAverage: Double,
        ratingCount: Int
) {
    init {
        val ratingText = "${StringUtils.formatDigits(ratingAverage, 2)} ($ratingCount Rating)"
    }

    companion object
}

typealias PickedCommentDialogViewModel = CommentRatingText
