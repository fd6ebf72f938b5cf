package unnamed

/**
 * One page of a book's comment list: its comments, page number, page count and whether more can
 * be loaded.
 */
class TitleCommentData(val comments: List<CommentDto>, val page: Int, val total: Int, val moreAvailable: Boolean)
