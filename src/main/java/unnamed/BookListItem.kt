/*
 * Adapter item contract for book lists that also exposes a view type and a nullable book id.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

interface BookListItem : IBaseAdapterItemWithDiffCallback, ScreenContract, BookDetailPage {
    val type: ViewType

    override val bookId: Int?
}
