/*
 * Finishes a book-detail load for a suspended caller. The fetched detail is first tidied through
 * the store manager, with a subscription price applied if one is present. If the detail lists book
 * IDs, their thumbnail paths are fetched before the continuation is resumed. Every branch of
 * invoke resumes with a success result.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BookDetailLoader(
    private val continuation: Continuation<BookDetailResult>,
    private val storeManager: StoreManager,
    index: Int,
    private val subscription: Subscription?
) : (BookDetail) -> Unit {

    /**
     * Image URLs, author name and price are fixed up on detail in place before any resume.
     */
    override fun invoke(detail: BookDetail) {
        storeManager.formatBookDetailText(detail)
        storeManager.normalizeAuthorName(detail)
        subscription?.let { storeManager.applySubscriptionPrice(detail, it) }
        val bookIds = detail.bookIds
        // A null or empty bookIds list skips the thumbnail lookup and resumes at once.
        if (bookIds != null && !bookIds.isEmpty()) {
            ManagerRegistry.storeManager.loadThumbnailPaths(bookIds.toList(), {
                // This callback resumes without adding any packages to the detail.
                continuation.resume(BookDetailResult.success(detail))
            }, {
                // Thumbnail packages are appended, so entries already in packageBooks are kept.
                detail.packageBooks.addAll(it.map { data ->
                    BooksPackage(
                        data.book_id,
                        data.book_thumbnail_path,
                        data.thumbnail_edition
                    )
                })
                continuation.resume(BookDetailResult.success(detail))
            })
        } else {
            continuation.resume(BookDetailResult.success(detail))
        }
    }
}
