/*
 * Adapter item that carries a single title string and its layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SettingOptionTitleAdapterItem(val title: String) :
    IBaseAdapterItemWithDiffCallback {
    override fun getLayoutId(): Int {
        return R.layout.setting_option_title_adapter_item
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SettingOptionTitleAdapterItem && item.title.equals(title)
    }

    /**
     * Any two title items count as the same item, so a changed title shows up only through
     * areContentsTheSame.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SettingOptionTitleAdapterItem
    }
}
