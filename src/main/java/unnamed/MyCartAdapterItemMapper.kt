/*
 * Turns the books in the cart into adapter items. Each item records whether another book's package
 * list contains it, whether it is flagged as similar or as having an ended promotion, the text for
 * its first similar book, and any condition discount price.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.ConditionDiscountListData
import com.belroto.meb.dataaccess.webservice.mybook.model.SimilarBookListData

fun List<Book>.mapToMyCartAdapterItem (
    similarBookIdList: List<Int>,
    similarBookList: List<SimilarBookListData>,
    conditionDiscountHashMap: Map<Int, ConditionDiscountListData>,
    promotionEndBookIdList: List<Int>
): List<MyCartAdapterItem> {
    val mappedBooks = this.map { book ->

        var isThepackage = false
        var belongTheBook: Book? = null

        // Checks each book against every book in the list, itself included. When several packages
        // contain the book, the last match is the one kept.
        this.forEach {
            if (it.packageBookIdList.contains(book.bookId)) {
                isThepackage = true
                belongTheBook = it
            }
        }
        MyCartAdapterItem(
            book = book,
            isThepackage = isThepackage,
            belongTheBook = belongTheBook
        ).apply {

            val bookId = this.book.bookId

            isSimilarBook.set(similarBookIdList.contains(bookId))
            isPromotionEnded.set(promotionEndBookIdList.contains(bookId))

            if (similarBookIdList.contains(bookId)) {

                val thisUserSimilarBookList = similarBookList.find {
                    it.bookId == bookId
                }?.userSimilarBookIdList
                // Null when there is no matching entry or the list is empty, and the format then
                // gets null arguments.
                val input = thisUserSimilarBookList?.run {
                    firstOrNull()
                }

                similarBookText.set(
                    StringResources.getString(
                        R.string.similar_book_text,
                        input?.book_name,
                        input?.book_publisher
                    )
                )

            }

            // Only books that have an entry in the map get the sale price.
            val conditionDiscountListData = conditionDiscountHashMap[bookId]
            if (conditionDiscountListData != null) {
                updatePriceWithSale(
                    conditionDiscountListData.itemOriginalBahtPrice,
                    conditionDiscountListData.conditionDiscountBahtPrice
                )
            }

        }
    }
    return mappedBooks
}
