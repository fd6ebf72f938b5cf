/*
 * Item model for one settings option, showing an optional name before a localized label.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SettingOptionItemViewModel(val name: String? = null, val settingType: SettingMenuItem) : IBaseAdapterItemWithDiffCallback {
    /**
     * The name "Sound" gives prefix "Sound " and marker "> "; a null or blank name gives empty
     * strings for both.
     */
    val prefix: String
        get() = if (name.isNullOrBlank()) "" else "${name} "

    val marker: String
        get() = if (name.isNullOrBlank()) "" else "> "

    /**
     * Looked up again on every read.
     */
    val label: String
        get() = LocalizationHelper.getLocalizedStringFromKey(settingType.stringId)

    /**
     * The same setting is identified by type, while a changed name counts as a content change.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is SettingOptionItemViewModel && item.name == name

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is SettingOptionItemViewModel && item.settingType == settingType

    override fun getLayoutId() = R.layout.setting_option_adapter_item
}
