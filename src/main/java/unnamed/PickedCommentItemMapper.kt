/*
 * Converts a comment into a picked-comment item, choosing layout position 4 on tablets and 3
 * otherwise, and stamping its creation time.
 */
package unnamed

fun CommentItem.mapToPickedCommentItemViewModel(): PickedCommentItem {
    val commentItemLayoutId = if (ResourceUtils.isTablet(GlobalVariables.appContext)) {
        4
    } else {
        3
    }

    return PickedCommentItem(
            comment_key = commentKey,
            position = commentItemLayoutId,
            likeCount = likeCount?.toString(),
            commentText = commentText,
            rating = userRating
    ).apply { pickedAt = CommentTime(createdAt) }
}
