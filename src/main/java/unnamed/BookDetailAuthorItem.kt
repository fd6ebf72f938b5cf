package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One author chip: its name, and type 1 for white text on a dark header.
 */
class BookDetailAuthorItem(val title: String, val type: Int) : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId(): Int = R.layout.bookdetail_author_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is BookDetailAuthorItem && item.title == title

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is BookDetailAuthorItem && item.title == title && item.type == type
}
