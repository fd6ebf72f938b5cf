package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The banner row at the end of a store tab.
 */
class StoreBannerItem : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId(): Int = R.layout.new_store_banner_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is StoreBannerItem

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item === this
}
