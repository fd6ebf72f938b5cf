/*
 * Store tab list item showing a title and three book thumbnails, with its cell size read once from
 * CellSizeConfig at construction. For diffing, items count as the same when their titles match and
 * as unchanged when all three thumbnail URLs match, so a change to the condition alone is not
 * treated as new content.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SuggestCategoryGroupItem(
    val title: String,
    val thumbnailUrlBook1: String,
    val thumbnailUrlBook2: String,
    val thumbnailUrlBook3: String,
    pageCache: PageCacheType,
    val condition: CacheCondition
) : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId(): Int =
        R.layout.store_tab_suggest_category_group_adapter_item

    val itemWidth: Float
    val itemHeight: Float

    init {
        val cellConfig = CellSizeConfig.instance
        itemWidth = cellConfig.suggestCategoryCellWidth
        itemHeight = cellConfig.suggestCategoryCellHeight
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SuggestCategoryGroupItem &&
                thumbnailUrlBook1 == item.thumbnailUrlBook1 &&
                thumbnailUrlBook2 == item.thumbnailUrlBook2 &&
                thumbnailUrlBook3 == item.thumbnailUrlBook3
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SuggestCategoryGroupItem && item.title == title
    }
}
