package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * A book's cover in a detail row (packages, related books, the series) with the row's books;
 * tapping it opens that book's detail. selected marks the book the page shows.
 */
class ViewModelRef(val bookId: Int, val thumbnailUrl: String?, val bookList: List<Book> = emptyList()) :
    IBaseAdapterItemWithDiffCallback {
    val selected = ObservableBoolean(false)
    val loaded = ObservableBoolean(false)

    /** The image the cover loads. */
    val source: String? get() = thumbnailUrl

    fun onLoaded() = loaded.set(true)

    override fun getLayoutId(): Int = R.layout.book_thumbnail_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is ViewModelRef && item.bookId == bookId

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is ViewModelRef && item.thumbnailUrl == thumbnailUrl
}
