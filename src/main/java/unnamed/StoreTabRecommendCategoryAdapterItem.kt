/*
 * A diff treats two cells as the same item by id alone, and as having the same contents by name
 * and colour.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One category shortcut in a store tab's category row.
 */
class StoreTabRecommendCategoryAdapterItem(
    val shortCutName: String,
    val id: Int,
    val enable: Boolean,
    val color: String
) : IBaseAdapterItemWithDiffCallback {
    /**
     * Returns the same value as shortCutName.
     */
    val name: String get() = shortCutName

    override fun getLayoutId(): Int = R.layout.store_tab_recommend_category_adapter_item

    /**
     * For example, two cells with id 5 are the same item even when their names differ.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is StoreTabRecommendCategoryAdapterItem && item.id == id

    /**
     * enable is not compared, so a cell whose only change is enable counts as unchanged.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is StoreTabRecommendCategoryAdapterItem && item.shortCutName == shortCutName && item.color == color
}
