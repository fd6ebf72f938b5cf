/*
 * Header row of the shelf filter dialog; any two instances match as items and contents, so the
 * diff keeps it without rebinding.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class ShelfFilterHeaderItem : IBaseAdapterItemWithDiffCallback {
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is ShelfFilterHeaderItem
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = true
    override fun getLayoutId(): Int = R.layout.shelf_filter_dialog_header_item
}
