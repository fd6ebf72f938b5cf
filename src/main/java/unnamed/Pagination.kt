/*
 * Mutable paging state for comment loading: item and page totals, a current page starting at 1,
 * the next load key and the last load result.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData

data class Pagination(
        var totalItems: Int = 0,
        var currentItems: Int = 0,
        var currentPage: Int = 1,
        var totalPages: Int = 0,
        var loadMoreKey: UserGetUserCommentLoadMoreKeyData? = null,
        var error: CommentLoadResult = CommentLoadResult.NORMAL
) {
    /**
     * Prints snake_case labels rather than the property names.
     */
    override fun toString(): String {
        return "Pagination(total_items=$totalItems, current_items=$currentItems, current_page=$currentPage, total_pages=$totalPages, loadMoreKey=$loadMoreKey, error=${error})"
    }
}
