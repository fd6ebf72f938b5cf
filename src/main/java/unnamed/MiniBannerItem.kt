/*
 * Store mini-banner row; rows match by name, and banner size is read from CellSizeConfig once at
 * construction.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class MiniBannerItem(var action: String,
                     var desc: String,
                     var name: String,
                     var thumbnailPath: String,
                     var displayName: String,
                     val enabled : Boolean ) : IBaseAdapterItemWithDiffCallback {

    val bannerWidth = CellSizeConfig.instance.miniBannerCellWidth
    val bannerHeight = CellSizeConfig.instance.miniBannerThumbnailHeight

    /**
     * Compares action, thumbnailPath, displayName and desc only; a change to enabled or name alone
     * does not count here.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is MiniBannerItem &&
                item.action == action &&
                item.thumbnailPath == thumbnailPath &&
                item.displayName == displayName && item.desc == desc
    }

    /**
     * name is the identity, so renaming a banner makes the diff treat it as a new row.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is MiniBannerItem && item.name == name
    override fun getLayoutId(): Int = R.layout.new_store_mini_banner_adapter_item

}
