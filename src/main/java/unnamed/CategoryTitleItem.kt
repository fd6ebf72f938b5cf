/*
 * Title row whose diff identity is its title and whose content is whether its action shows.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The title row above a store tab's category section.
 */
class CategoryTitleItem(
    val title: String,
    val isRecommendCategory: Boolean,
    val isActionVisible: Boolean
) : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId(): Int = R.layout.store_tab_title_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is CategoryTitleItem && item.title == title

    /**
     * Only isActionVisible is compared, so items with one title differing just in
     * isRecommendCategory count as unchanged.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is CategoryTitleItem && item.isActionVisible == isActionVisible
}
