/*
 * Maps OrderFailSimilarBook records to pager entries, each holding the similar book's cell and
 * then the requested book's cell.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.OrderFailSimilarBook

fun OrderFailSimilarBook.mapToSimilarBookPageItemViewModel(): PagerEntry? {
    // A missing book gives null, which the list mapper drops.
    if (similar_book == null || request_book == null) return null
    return PagerEntry(
            similar_book.mapToSimilarBookCellItemViewModel(),
            request_book.mapToSimilarBookCellItemViewModel()
    )
}

fun List<OrderFailSimilarBook>.mapToSimilarBookPageItemViewModels() =
        mapNotNull {
            it.mapToSimilarBookPageItemViewModel()
        }
