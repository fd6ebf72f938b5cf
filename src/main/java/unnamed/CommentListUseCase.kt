/*
 * Loads one page of comments for a book from one of two sources and wraps it in a shared
 * CommentPage type. execute reads AppConfig.useTitleComments, runs GetTitleCommentByBookId or
 * GetReviewCommentByBookId with the same data source, and maps the reply to CommentList or
 * PartialComments. Failures pass through as a String message.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

class CommentListUseCase(
    private val bookId: Int,
    private val commentSpoilDataSource: CommentSpoilDataSource
) {

    suspend fun execute(page: Int): Result<String, CommentPage> {
        // In both branches, a Failure whose message is null becomes a Failure with an empty
        // string.
        if (AppConfig.useTitleComments) {
            // Which source is used depends on the AppConfig flag at call time; both branches turn
            // their result into a CommentPage so callers handle one type.
            return when (val commentResult = GetTitleCommentByBookId(bookId, commentSpoilDataSource).execute(page)) {
                is Result.Success -> {
                    // A Success is assumed to carry a non-null value, and the !! throws if it does
                    // not.
                    val comments = commentResult.success!!
                    Result.Success(
                        CommentPage.CommentList(
                            comments.comments,
                            comments.page,
                            comments.total,
                            comments.moreAvailable
                        )
                    )
                }

                is Result.Failure -> Result.Failure(commentResult.failure ?: "")
            }
        } else {
            val commentResult =
                GetReviewCommentByBookId(bookId, commentSpoilDataSource).execute(
                    page
                )
            return when (commentResult) {
                is Result.Success -> {
                    // The review source yields a pair whose first is the total and whose second is
                    // this page's messages. hasMore is true only when the page had messages, so an
                    // empty page ends paging. For example, (40, emptyList) gives total 40, isEmpty
                    // true and hasMore false.
                    val pageData = commentResult.success!!
                    Result.Success(
                        CommentPage.PartialComments(
                            pageData.second,
                            pageData.first,
                            pageData.second.isNotEmpty()
                        )
                    )
                }

                is Result.Failure -> Result.Failure(commentResult.failure ?: "")
            }
        }
    }


    /**
     * Lets callers read paging fields without knowing the source. CommentList carries a page
     * number and isValid true, while PartialComments has a null page and isValid false.
     */
    sealed class CommentPage() {
        abstract val isValid: Boolean
        abstract val page: Int?
        abstract val total: Int
        abstract val isEmpty: Boolean
        abstract val hasMore: Boolean

        class CommentList(
            val comments: List<CommentDto>,
            override val page: Int,
            override val total: Int,
            moreAvailable: Boolean
        ) : CommentPage() {
            override val isValid: Boolean = true
            override val isEmpty: Boolean = comments.isEmpty()
            /**
             * Copies the source's moreAvailable flag as given, unlike PartialComments, whose flag
             * comes from the page being non-empty.
             */
            override val hasMore: Boolean = moreAvailable
        }

        class PartialComments(
            val comments: List<MessageItem>,
            override val total: Int,
            moreAvailable: Boolean
        ) : CommentPage() {
            override val isValid: Boolean = false
            override val page: Int? = null
            override val isEmpty: Boolean = comments.isEmpty()
            override val hasMore: Boolean = moreAvailable
        }
    }
}
