/*
 * Loads the user's comments, continuing from load-more data when given. It reports a book info and
 * a string through onSuccess, or a code, a message and a flag through onError.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData

interface CommentLoader {
    fun loadComments(
        contentType: String = "ebook",
        loadMoreData: UserGetUserCommentLoadMoreKeyData?,
        sortDirection: SortOrder = SortOrder.SORT_BY_NEW,
        onSuccess: Function2<MyReviewBookInfo, String, Unit>,
        onError: Function3<Int, String, Boolean, Unit>,
    )
}
