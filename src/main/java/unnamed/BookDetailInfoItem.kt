package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookDetailInfoItem(val visible: Boolean,
                         val content: BookDetailViewModel)
    : IBaseAdapterItemWithDiffCallback {

    /**
     * Two info items count as equal only when visibility and content match, so a change in either
     * triggers a rebind from the diff.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookDetailInfoItem && item.visible == visible && item.content == content
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookDetailInfoItem
    }

    override fun getLayoutId() = R.layout.bookdetail_detail_item

    fun getInfoText(): String {
        return ResourceUtils.getString(R.string.info_show_text)
    }
}
