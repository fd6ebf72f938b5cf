/*
 * Takes the book list from a thumbnail-path response and passes it on, using an empty list when
 * the response has none.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathBookData
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathData

internal class ThumbnailListExtractor(
    private val onResult: (List<GetBookThumbnailPathBookData>) -> Unit
) : (GetBookThumbnailPathData) -> Unit {

    override fun invoke(data: GetBookThumbnailPathData) {
        onResult(data.books.orEmpty())
    }
}
