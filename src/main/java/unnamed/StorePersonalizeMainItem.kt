/*
 * Describes a single fixed row; any two instances count as the same item with the same contents,
 * so the diff never rebinds it.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class StorePersonalizeMainItem : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId() = R.layout.store_personalize_main_item
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is StorePersonalizeMainItem

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is StorePersonalizeMainItem
}
