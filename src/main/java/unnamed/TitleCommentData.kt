package unnamed

/**
 * One page of a book's comment list: its comments, the book's comment count and page count (in the
 * order CommentRepository hands them to TitleCommentCallbackAdapter), and whether more can be loaded.
 */
class TitleCommentData(val comments: List<CommentDto>, val total: Int, val page: Int, val moreAvailable: Boolean)
