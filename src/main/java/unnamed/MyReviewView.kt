/*
 * Callbacks a review list screen receives for closing, retrying and choosing a book.
 */
package unnamed

interface MyReviewView {
    fun onClose()
    fun onRetry()
    fun onItemSelected(bookInfo: MyReviewBookInfo, title: String)
}
