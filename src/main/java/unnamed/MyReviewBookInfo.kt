/*
 * Pairs the books still awaiting a review with the overall review information.
 */
package unnamed

data class MyReviewBookInfo(
    var shouldReviewBookList: List<Book>,
    var allReviewInfo: ReviewInfo
) {
    /**
     * Has no backing field, so reading or setting it goes straight to shouldReviewBookList.
     */
    var books: List<Book>
        get() = shouldReviewBookList
        set(value) { shouldReviewBookList = value }
}
