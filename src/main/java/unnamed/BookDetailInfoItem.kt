/*
 * Adapter row for the book-detail info section, holding a visibility flag and a view model and
 * drawn with bookdetail_detail_item. Both diff checks accept any other BookDetailInfoItem and
 * ignore field values.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookDetailInfoItem(val visible: Boolean,
                         val content: BookDetailViewModel)
    : IBaseAdapterItemWithDiffCallback {

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookDetailInfoItem
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookDetailInfoItem
    }

    override fun getLayoutId() = R.layout.bookdetail_detail_item

    fun getInfoText(): String {
        return ResourceUtils.getString(R.string.info_show_text)
    }
}
