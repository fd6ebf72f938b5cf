package unnamed

/**
 * Opens the comment editor for a book; the presenter posts what the user writes.
 */
interface ActionView {
    fun showWriteCommentDialog(bookId: Int, authorId: Int, dialogViewModel: CommentViewModel)
}
