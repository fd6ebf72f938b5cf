package unnamed

/**
 * Missing creation time becomes an empty string, missing likes 0 and missing rating 0.0; reply
 * count passes through.
 */
fun CommentItem.mapToPickedCommentDialogViewModel(
        isEnableShowReview: Boolean
): CommentRatingText {

    return CommentRatingText(
            pickedCommentItem = mapToPickedCommentItemViewModel(),
            isEnableShowReview = isEnableShowReview,
            commentAmount = replyCount,
            createdAt = createdAt ?: "",
                writerId = writerId,
            tagTexts = tagText,
            likeAmount = likeCount ?: 0,
            rating = rating ?: 0.0
    )

}
