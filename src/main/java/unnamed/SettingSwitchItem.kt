/*
 * Represents one settings row with a switch, titled from its setting type's string resource.
 */
package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SettingSwitchItem(
        var checked: Boolean,
        internal val settingType: SettingMenuItem) : IBaseAdapterItemWithDiffCallback {
    init {
        ObservableField(checked)
    }

    val title: String
        get() = StringResources.getString(settingType.stringId)

    override fun getLayoutId(): Int = R.layout.setting_option_with_switch_adapter_item

    /**
     * Rows are matched by setting type. A matched row counts as changed only when its checked
     * state differs.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SettingSwitchItem && settingType == item.settingType
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SettingSwitchItem && checked == item.checked
    }
}
