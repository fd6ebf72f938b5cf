/*
 * Converts fetched follow-list data into Book objects and passes them, together with the data's
 * count, to the supplied callback.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetFollowBookData

internal class FollowBooksMapper(
    private val callback: (List<Book>, Int) -> Unit,
) : (GetFollowBookData) -> Unit {

    override fun invoke(data: GetFollowBookData) {
        val displayedFollowList = data.books
            .mapTo(mutableListOf<Book>()) {
                BookMapper.mapToBook(it)
            }
        callback(displayedFollowList, data.count)
    }
}
