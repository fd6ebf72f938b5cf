/*
 * Predicate true only when similarInShelf is exactly true; null counts as false.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.SimilarBookListData

object InShelfFilter : (SimilarBookListData) -> Boolean {
    override fun invoke(data: SimilarBookListData) = data.similarInShelf == true
}
