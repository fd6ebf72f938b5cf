/*
 * List item for a setting option with an icon; its title is looked up from the setting's string
 * key each time it is read. The diff callback treats items with the same setting type as the same
 * row and compares icon and enabled flag for content. getVisibility hides disabled options.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SettingOptionItem(
    val icon: Drawable?,
    var enabled: Boolean,
    val settingType: SettingMenuItem
) : IBaseAdapterItemWithDiffCallback {

  val localizedTitle: String
    get() = LocalizationHelper.getLocalizedStringByKey(settingType.stringId)

  override fun getLayoutId() = R.layout.setting_option_with_icon_adapter_icon

  override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
    return item is SettingOptionItem && item.settingType == settingType
  }

  override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
    return item is SettingOptionItem && item.icon == icon && item.enabled == enabled
  }

  fun getVisibility(): Int {
    return if (enabled) View.VISIBLE else View.GONE
  }
}
