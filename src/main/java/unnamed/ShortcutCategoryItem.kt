/*
 * Defines an adapter row for a shortcut category, which the list differ matches by name and
 * compares by id.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class ShortcutCategoryItem(val categoryName: String,
                           val categoryId: Int,
                           var count: Int = -1) : IBaseAdapterItemWithDiffCallback {
    /**
     * The label is the name followed by a literal " + ", so "Comics" becomes "Comics + ".
     */
    val categoryLabel = "$categoryName + "
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is ShortcutCategoryItem && categoryName == item.categoryName
    }

    /**
     * Rows with the same name but different ids count as changed; count is never compared, so
     * changing it alone is not seen as a change.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is ShortcutCategoryItem && categoryId == item.categoryId
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_shortcut_select_category_adapter_item
    }
}
