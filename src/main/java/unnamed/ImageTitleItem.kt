/*
 * Turns a BaseMenuItem into a single-choice dialog item. The title and the selected state come
 * from the item. The icon and label come through only when the item implements IconProvider or
 * SettingOptionLabels.
 */
package unnamed

import android.graphics.drawable.Drawable

class ImageTitleItem(private val data: BaseMenuItem) : SingleChoiceDialog.ChoiceItem<BaseMenuItem>(data,data.getTitle(),isSelected = data.isEnabled) {

    override fun getIcon(): Drawable? = (data as? BaseMenuItem.IconProvider)?.getIcon()

    override fun getLabel(): String? = (data as? BaseMenuItem.SettingOptionLabels)?.label

    val hasIcon = icon != null

    fun hasIcon() = hasIcon

    fun getDescription(): String = data.getTitle()

    companion object
}
