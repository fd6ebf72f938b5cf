package unnamed

import android.graphics.drawable.Drawable

class ImageTitleItem(private val data: BaseMenuItem) : SingleChoiceDialog.ChoiceItem<BaseMenuItem>(data,data.title,isChecked = data.isChecked) {

    /**
     * Each of these is null unless data is the matching subtype.
     */
    val icon: Drawable? = (data as? BaseMenuItem.IconItem)?.icon

    val label: String? = (data as? BaseMenuItem.LabelItem)?.label

    val hasIcon = icon != null

    companion object
}
