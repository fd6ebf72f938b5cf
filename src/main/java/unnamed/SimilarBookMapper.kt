/*
 * Builds a similar-book cell from an order-fail book, with empty text and id -1 as fallbacks. The
 * cell's image is the thumbnail path plus a size suffix chosen from the cover dimensions, then
 * .gif.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.store.model.book.OrderFailSimilarBook

fun OrderFailSimilarBook.Book.mapToSimilarBookCellItemViewModel(): SimilarBookCellItemViewModel {
    val sizeSuffix = buildSizeSuffix(
        width = ResourceUtils.getDimension(R.dimen.dialog_similar_book_cell_cover_width).toInt(),
        height = ResourceUtils.getDimension(R.dimen.dialog_similar_book_cell_cover_height).toInt()
    )

    return SimilarBookCellItemViewModel(
        bookId = StringUtils.orDefault(book_id, -1),
        title = StringUtils.orEmpty(book_name),
        imageUrl = StringUtils.orEmpty(book_thumbnail_path) + sizeSuffix + ".gif",
        description = StringUtils.orEmpty(book_author),
        subtitle = StringUtils.orEmpty(book_publisher)
    )
}

/**
 * The cover size the server serves that fits a cell of the given pixel size.
 */
fun buildSizeSuffix(width: Int, height: Int): String = when {
    // The larger side picks the size: a 150 × 220 px cell has 220, which is above 200 but within
    // 480, so it gets large.
    maxOf(width, height) <= 64 -> "tiny"
    maxOf(width, height) <= 200 -> "small"
    maxOf(width, height) <= 480 -> "large"
    else -> "original"
}
