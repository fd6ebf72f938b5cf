/*
 * A section title row of the settings list that the diff callbacks match by its title alone.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The title row above a section of the settings list.
 */
class SettingHeaderItem(val title: String) : IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId() = R.layout.setting_option_title_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is SettingHeaderItem && item.title == title

    /**
     * A title row holds nothing but its title, so equal titles also mean equal contents.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = areItemsTheSame(item)
}
