package unnamed

/**
 * The picked comment as its card shows it: the book (title, authors, cover, average rating) and
 * the comment (key, writer, text, the writer's rating). The see-all layout is off unless given.
 */
fun CommentItem.mapToCacheItemViewModel(isSelected: Boolean = false): PickedCommentCacheItemViewModel {
    return PickedCommentCacheItemViewModel(
        isSeeAllLayout = isSelected,
        bookId = bookId,
        bookTitle = bookName ?: "",
        authorName = authorNameList.orEmpty().joinToString(", "),
        bookThumbnailPath = thumbnail,
        rattingScore = LastMyRate,
        ratingCount = ratingCount,
        comment_key = commentKey,
        displayName = userName,


        commentText = commentText,

        rating = userRating,



    )
}
