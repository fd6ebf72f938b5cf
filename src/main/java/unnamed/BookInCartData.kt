/*
 * Holds one cart entry's book id, price and name as value-compared data.
 */
package unnamed

data class BookInCartData constructor(val bookId: Int, val bookPrice: Double, val bookName: String)
