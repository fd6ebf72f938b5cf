/*
 * Refreshes the prices, thumbnails and edition of books in the shared shopping cart from fetched
 * cart book details, and picks the price to charge for a cart item. updateCart takes a copy of the
 * cart, fetches details for its book ids, then for each book resolves a price and writes it back
 * through updateBookInCart. Books whose order quota is reached and whose buying price is at most
 * that price are gathered into pendingBookIds on the success value. An empty cart returns a
 * failure without any fetch.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure

/**
 * MyCartManager - keeps the books in the shopping cart up to date.
 */
class MyCartManager
    : CartUpdater
{
    // toList gives the caller a separate list, so later cart changes do not alter the list
    // updateCart loops over.
    override fun getCartItems(): List<Book> {
        return ManagerRegistry.shoppingCart.items.toList()
    }

    override suspend fun updateCart(): Result<CartBookDetailsFetcher.FailureReason, CartBookDetailsFetcher.Success> {
        val bookInCart = getCartItems()
        // With no books there is nothing to fetch, and the empty cart is reported as a
        // NetworkTimeout failure.
        if (bookInCart.isEmpty()) {
            return asFailure(
                value = CartBookDetailsFetcher.FailureReason.NetworkTimeout
            )
        } else {
            val cartBookIds = bookInCart.map { it.bookId }
            val result = CartBookDetailsFetcher().fetchCartBookDetails(cartBookIds)

            result.onSuccess {
                val pendingBookIds = mutableListOf<Int>()
                bookInCart.forEach { book ->
                    val searchIgnoreStoreBook = it.searchIgnoreStoreMap[book.bookId]
                    // Missing quota fields become -1, which keeps quotaReached false.
                    val quotaUsedOrderSuccess = StringUtils.orDefault(searchIgnoreStoreBook?.quota_used_order_success, -1)
                    val quotaMaxOrderSuccess = StringUtils.orDefault(searchIgnoreStoreBook?.quota_max_order_success, -1)
                    val bookPriceBaht = StringUtils.orDefault(searchIgnoreStoreBook?.book_baht_price, book.priceBaht)
                    val originalPriceBaht = StringUtils.orDefault(searchIgnoreStoreBook?.original_price_baht, book.priceBaht)
                    // The quota counts as reached only when the max is at least 1 and the used
                    // count has reached it; e.g. max 3, used 4 gives true; max 3, used 2 gives
                    // false.
                    val quotaReached = quotaMaxOrderSuccess in 1..quotaUsedOrderSuccess
                    val conditionDisplay = StringUtils.takeIfTrue(quotaReached, originalPriceBaht)
                    // When quotaReached, the original price replaces the store price.
                    val price = StringUtils.orElse(conditionDisplay, bookPriceBaht)

                    val conditionBook = it.conditionDiscountMap[book.bookId]
                    // Set to -1.0 when the book has no condition discount entry, which
                    // getCartItemPrice then skips because it only takes condition prices above
                    // zero.
                    val conditionPriceBaht = StringUtils.orDefault(conditionBook?.conditionDiscountBahtPrice, -1.0)
                    val bookThumbnailPath =  searchIgnoreStoreBook?.book_thumbnail_path

                    updateBookInCart(
                        bookId = book.bookId,
                        bookPriceBaht = price,
                        conditionPriceBaht = conditionPriceBaht,
                        bookThumbnailPath = bookThumbnailPath,
                        bookEdition = searchIgnoreStoreBook?.thumbnail_edition
                    )

                    // A book is marked pending when quotaReached and its buying price does not
                    // exceed the resolved price.
                    if (quotaReached && book.buyingPrice <= price) {
                       pendingBookIds.add(book.bookId)
                    }
                }
                // Replaces the list on the fetched value with this run's ids, which is empty when
                // no book qualifies.
                it.pendingBookIds = pendingBookIds
            }

            return result
        }
    }

    override fun updateBookInCart(
        bookId: Int, bookPriceBaht: Double, conditionPriceBaht: Double,
        bookThumbnailPath: String?, bookEdition: Int?
    ) {
        // A missing edition is sent as 1.
        ManagerRegistry.shoppingCart.updateBookPrices(
            bookId,
            bookPriceBaht,
            conditionPriceBaht,
            bookThumbnailPath,
            StringUtils.orDefault(bookEdition, 1)
        )
    }

    override fun getCartItemPrice(book: Book): Double {
        // Worked cases: buyingPrice 120 with priceBaht 100 gives 120; buyingPrice 80, priceBaht
        // 100 and conditionPrice 90 give 90; conditionPrice -1 falls through to priceBaht.
        return when {
            // 1. Highest priority: buyingPrice is above the regular price.
            book.buyingPrice > book.priceBaht -> book.buyingPrice
            // 2. Next priority: A special condition discount price is available.
            book.conditionPrice > 0 -> book.conditionPrice
            // 3. Fallback: Use the regular price.
            else -> book.priceBaht
        }
    }
}
