package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Finishes a book detail load by resuming the continuation exactly once, on every path.
 */
class BookDetailLoader(
    private val continuation: Continuation<BookDetailResult>,
    private val storeManager: StoreManager,
    index: Int,
    private val subscription: Subscription?
) : (BookDetail) -> Unit {

    /**
     * Image URLs, author name and price are fixed up on p1 in place before any resume.
     */
    override fun invoke(p1: BookDetail) {
        storeManager.formatBookDetailText(p1)
        storeManager.normalizeAuthorName(p1)
        subscription?.let { storeManager.applySubscriptionPrice(p1, it) }
        val bookIds = p1.bookIds
        if (bookIds != null && !bookIds.isEmpty()) {
            // The first callback resumes without thumbnails, so a thumbnail failure still gives a
            // successful result.
            ManagerRegistry.storeManager2.loadThumbnailPaths(bookIds.toList(), {
                continuation.resume(BookDetailResult.success(p1))
            }, {
                // Thumbnail packages are appended, so entries already in packageBooks are kept.
                p1.packageBooks.addAll(it.map { data ->
                    BooksPackage(
                        data.book_id,
                        data.book_thumbnail_path,
                        data.thumbnail_edition
                    )
                })
                continuation.resume(BookDetailResult.success(p1))
            })
        } else {
            continuation.resume(BookDetailResult.success(p1))
        }
    }
}
