/*
 * Success callback for a book search that refreshes entries in the manager's wishBooks map,
 * looking each book up by its bookId.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData

/**
 * Copies the price, adult flag and thumbnail of each returned book
 * onto the matching cached wish-list entry.
 */
internal class WishListBookPriceUpdater(
    private val manager: FollowManager,
) : (UserSearchBooksIgnorAPIData.Data) -> Unit {

    private fun applyBookPrices(data: UserSearchBooksIgnorAPIData.Data) {
        for (book in data.books) {
            // Books not already in the map are skipped, so no new wish-list entries are created
            // here.
            if (manager.wishBooks.containsKey(book.bookId)) {
                manager.wishBooks[book.bookId]?.priceBaht =
                    book.book_baht_price?.toDouble() ?: 0.0
                manager.wishBooks[book.bookId]?.priceDollar =
                    book.book_dollar_price?.toDouble() ?: 0.0
                manager.wishBooks[book.bookId]?.priceCover =
                    book.book_cover_price?.toDouble() ?: 0.0
                manager.wishBooks[book.bookId]?.isAdultOnly =
                    book.adult == 1
                manager.wishBooks[book.bookId]?.thumbnailPath =
                    book.book_thumbnail_path
            }
        }
    }

    override fun invoke(data: UserSearchBooksIgnorAPIData.Data) {
        applyBookPrices(data)
    }
}
