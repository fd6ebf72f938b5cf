package unnamed

/**
 * A row of the "see all picked comments" list from a picked comment and the book it is about.
 */
object CommentViewModelFactory {
    fun create(comment: CommentItem): SeeAllPickedCommentViewModel =
        SeeAllPickedCommentViewModel(
            comment.mapToPickedCommentItemViewModel(),
            comment.bookId,
            comment.bookName.orEmpty(),
            comment.authorNameList.orEmpty().joinToString(", "),
            comment.thumbnail,
            comment.rating,
            comment.ratingCount
        )
}
