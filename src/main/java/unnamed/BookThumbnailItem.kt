package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * A book's cover in a detail row (packages, related books, the series); tapping it opens that
 * book's detail.
 */
class BookThumbnailItem(val bookId: Int, val thumbnailUrl: String?) : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId(): Int = R.layout.book_thumbnail_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is BookThumbnailItem && item.bookId == bookId

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is BookThumbnailItem && item.thumbnailUrl == thumbnailUrl
}
