package unnamed

/**
 * A missing createdAt becomes an empty string and a missing rating becomes 0.0. The selection flag
 * is false unless given.
 */
fun CommentItem.mapToCacheItemViewModel(isSelected: Boolean = false): PickedCommentCacheItemViewModel {
    return PickedCommentCacheItemViewModel(
        commentItemSelected = isSelected,
        replyCount = replyCount,
        createdAt = createdAt ?: "",
        tagText = tagText,
        writerId = writerId,

        rating = rating ?: 0.0,
        likeCount = likeCount,
        commentId = commentKey,
        userName = userName,


        commentText = commentText,

        commentType = commentType,



    )
}
