/*
 * Holds one page of reviews: total count, the reviews and the pagination.
 */
package unnamed

data class ReviewInfo(
    val count: Int,
    val comment_list: MutableList<Review>,
    val pagination: Pagination
) {
    val commentList: MutableList<Review> get() = comment_list
}
