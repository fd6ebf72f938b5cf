/*
 * Function object returning a similar-book entry's possibly null book id.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.SimilarBookListData

object BookIdSelector : (SimilarBookListData) -> Int? {
    override operator fun invoke(data: SimilarBookListData) = data.bookId
}
