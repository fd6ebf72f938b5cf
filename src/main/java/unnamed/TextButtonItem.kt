/*
 * Adapter row for a text button tied to a BundleItem, drawn with recycleview_buffet_button. Rows
 * count as the same item when their button texts match, and any two TextButtonItems compare equal
 * in content.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class TextButtonItem(val textButton: String, val item: BundleItem) : IBaseAdapterItemWithDiffCallback {
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is TextButtonItem && item.textButton == textButton
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TextButtonItem

    override fun getLayoutId(): Int {
        return R.layout.recycleview_buffet_button
    }
}
