/*
 * Wraps a value and a label as a list item for the dialog action layout; the diff treats items
 * with equal values as the same item and compares only labels for content.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

open class DialogActionItem<T>(private val value: T, open val label: String) : IBaseAdapterItemWithDiffCallback {

    val type = value

    override fun getLayoutId(): Int = R.layout.recyclerview_item_dialog_action

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is DialogActionItem<*> && item.value == value
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        (item as? DialogActionItem<T>)?.label == label
}
