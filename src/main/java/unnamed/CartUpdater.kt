/*
 * Declares cart operations: price lookup, listing cart books, changing one book's price, discount,
 * label or count, and a suspending refresh.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

interface CartUpdater {

    fun getCartItemPrice(book: Book): Double

    fun getCartItems(): List<Book>

    fun updateBookInCart(bookId: Int, price: Double, discount: Double = -1.0, label: String? = null, count: Int? = null)

    suspend fun updateCart(): Result<CartBookDetailsFetcher.FailureReason, CartBookDetailsFetcher.Success>

}
