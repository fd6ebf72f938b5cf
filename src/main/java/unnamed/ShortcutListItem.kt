package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One row of the see-all shortcuts list: a shortcut or category, with its sub-categories if it has
 * any.
 */
class ShortcutListItem(
    val name: String,
    val value: Int,
    val categories: List<CategoryItem>? = null,
    val order: Int = 0
) : IBaseAdapterItemWithDiffCallback {

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is ShortcutListItem && item.value == value

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is ShortcutListItem && item.name == name

    override fun getLayoutId(): Int = R.layout.shortcut_category_list_view_adapter_item
}
