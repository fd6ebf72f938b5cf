/*
 * Loading row for the picked comment list; diffing treats any two loading items as equal in
 * identity and contents, so list updates never redraw the row.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class PickedCommentLoadingItem(isTopLoading: Boolean) : BaseLoadingAdapterItem() {
    override fun getLayoutId(): Int = R.layout.picked_comment_loading_adapter_item

    val comment = PickedCommentCacheItemViewModel()

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is PickedCommentLoadingItem

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is PickedCommentLoadingItem
}
