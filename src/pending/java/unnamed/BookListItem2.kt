package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Keeps title private, exposing it only through the getTitle override.
 */
abstract class BookListItem2(
    val bookId: Int,
    private val title: String,
    val author: String,
    val publisher: String
) : IBaseAdapterItemWithDiffCallback {

    override fun getTitle(): String {

        return title
    }
}
