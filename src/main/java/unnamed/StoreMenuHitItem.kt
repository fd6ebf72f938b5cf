/*
 * Defines an adapter row for a store menu entry, matched by title and compared by cache condition,
 * with its size limits read from CellSizeConfig when the row is built.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class StoreMenuHitItem(val titleName: String,
                       val cacheCondition: CacheCondition,
                       val index: Int) : IBaseAdapterItemWithDiffCallback{
    val minWidth = CellSizeConfig.menuHitCellWidth
    val maxWidth = CellSizeConfig.menuHitCellHeight
    /**
     * index takes part in neither check, so two rows that differ only in index count as the same
     * row, unchanged.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is StoreMenuHitItem && item.titleName == titleName
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is StoreMenuHitItem && item.cacheCondition == cacheCondition
    }

    override fun getLayoutId(): Int {
        return R.layout.new_store_menu_hit_adapter_item
    }
}
