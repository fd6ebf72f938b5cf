/*
 * Converts a CommentItem into the CommentRatingText model for the picked-comment dialog, either as
 * an extension call or through the object's function, which only forwards to it.
 */
package unnamed

fun CommentItem.mapToPickedCommentDialogViewModel(
        isEnableShowReview: Boolean
): CommentRatingText {

    // Null createdAt, likeCount and rating fall back to blank text, 0 and 0.0, so these fields
    // never receive null.
    return CommentRatingText(
            commentViewModel = mapToPickedCommentItemViewModel(),
            isEdited = isEnableShowReview,
            commentId = replyCount,
            authorName = writerId,
                displayDate = createdAt ?: "",
            contentText = tagText,
            ratingCount = likeCount ?: 0,
            ratingAverage = rating ?: 0.0
    )

}

object PickedCommentDialogMapper {
    fun mapToPickedCommentDialogViewModel(comment: CommentItem, isEnableShowReview: Boolean) =
        comment.mapToPickedCommentDialogViewModel(isEnableShowReview)
}
